// Stand-in for GSYVideoPlayer's GSYVideoManager: pauses, resumes and releases the playing player and leaves fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;
    private static StandardGSYVideoPlayer fullscreen;

    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = player;
    }

    /** Returns true when a player was in fullscreen and has been put back. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreen == null) {
            return false;
        }
        fullscreen.backFromWindowFull((Activity) context);
        fullscreen = null;
        return true;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
        current = null;
        fullscreen = null;
    }
}
