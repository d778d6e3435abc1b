// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a VideoView (the platform MediaPlayer) with back and fullscreen buttons.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private boolean autoFullWithSize;
    private boolean resumePlaying;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = addButton(android.R.drawable.ic_media_previous, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** true: fullscreen keeps the video's own proportions; false: fullscreen turns to landscape. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * cacheWithPlay and title are ignored in this stub; GSYVideoPlayer uses the first to cache the
     * stream while playing and shows the second as the title.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        videoView.setVideoPath(url);
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        videoView.start();
    }

    /** Moves the player over the whole activity window until GSYVideoManager.backFromWindowFull. */
    public void startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        // Unlike GSYVideoPlayer, which builds a new player for fullscreen and returns it, this
        // stub moves this same view into the window's content frame and returns nothing.
        Activity activity = (Activity) context;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        moveTo(activity.findViewById(android.R.id.content), -1,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (hideActionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        if (hideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!autoFullWithSize) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        GSYVideoManager.setFullscreen(this);
    }

    public void backFromWindowFull(Activity activity) {
        moveTo(normalParent, normalIndex, normalParams);
        if (activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // A detached VideoView drops its surface, so the position is carried over to the new place.
    private void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        videoView.seekTo(position);
        if (playing) {
            videoView.start();
        }
    }

    public void onVideoPause() {
        resumePlaying = videoView.isPlaying();
        videoView.pause();
    }

    public void onVideoResume() {
        if (resumePlaying) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
