/*
 * Takes a share link from the clipboard or text box, finds the matching platform parser, and shows
 * the parsed video in an in-page player with an option to download it. button() resolves the
 * link's redirect on an IO thread and loads the result into the KWebView. The web view's HTML
 * callback hands the page to mParser: success plays the URL and arms the save button, while
 * OVER_TIME triggers a delayed retry. The download runs on a plain thread and reports to the main
 * thread only through mUpdateProgressHandler messages, sharing mProgress and videoFile with it.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.commonutils.StatusBarUtil;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.parse.Parser;
import com.lanrilia.teleprompter.parse.ParserFactory;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;
import com.lanrilia.teleprompter.parse.error.ParseError;
import com.lanrilia.teleprompter.utils.ClipboardUtil;
import com.lanrilia.teleprompter.utils.UrlUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DeMosaicActivity extends AppCompatActivity {

    private TextView tvResult;
    private EditText editText;
    private TextView save_hint;
    private Context context;
    /**
     * Holds the pending redirect lookup; it is cleared before each new lookup and when leaving the
     * screen, so a late result is not delivered to the web view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final ParserFactory parserFactory = new ParserFactory();
    /**
     * Set by button() before the page loads and read by the web view's HTML callback, so the
     * callback uses the parser chosen for the latest link.
     */
    private Parser mParser;
    KWebView webView;
    /**
     * Starts at 1 and is reset to 1 on success and on final failure. Error code 4 is retried while
     * it is below 3, which means at most two retries.
     */
    int retryCount = 1;//重试次数
    TextView button, save_video;
    private ProgressBar proBar;
    /**
     * Written by the download thread and read by the handler on message 1.
     */
    private int mProgress;
    StandardGSYVideoPlayer player;
    /**
     * The file of the latest download; message 2 shares this file.
     */
    private File videoFile;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this, false);
        context = this;
        setContentView(R.layout.activity_demosaic);
        tvResult = findViewById(R.id.tvResult);
        editText = findViewById(R.id.editText);
        webView = findViewById(R.id.webView);
        button = findViewById(R.id.button);
        proBar = findViewById(R.id.proBar);
        save_video = findViewById(R.id.save_video);
        save_hint = findViewById(R.id.save_hint);
        player = findViewById(R.id.detail_player);
        player.setAutoFullWithSize(true);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.startWindowFullscreen(DeMosaicActivity.this, false, true);
            }
        });
        // Each HTML page the web view hands over is parsed with the current mParser; success and
        // the final error path make their view changes through runOnUiThread.
        webView.setHtmlCallback(html -> mParser.parseHtml(html, new ParseCallback() {
            @Override
            public void success(String url) {
                // Reset so a later link starts with a fresh retry budget.
                retryCount = 1;
                runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    button.setText("提取");
                    button.setEnabled(true);
                    player.setVisibility(View.VISIBLE);
                    // Plays the URL without caching, then arms the save button for the same URL.
                    player.setUp(url, false, null);
                    player.startPlayLogic();
                    save_video.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("已生成无水印视频");
                    saveVideo(url);
                });
            }

            @Override
            public void error(ParseError parseError) {
                WaitDialog.dismiss();
                // A retry reruns button() after 500 ms, which rereads the text box and repeats the
                // whole redirect lookup and page load, so an edited text box changes what is
                // retried.
                if (parseError == ParseError.OVER_TIME && retryCount < 3) {//只有错误码为4时才会进行重试
                    new Handler().postDelayed(() -> button(webView), 500);
                    retryCount++;
                } else {
                    // Any other error, or OVER_TIME after two retries, ends here: the count is
                    // reset and the button is restored.
                    retryCount = 1;
                    runOnUiThread(() -> {
                        ToastUtils.showShort(parseError.getMsg());
                        button.setText("提取");
                        button.setEnabled(true);
                    });
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // While the player is in full screen, back only leaves full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
        // Cancels a pending redirect lookup.
        compositeDisposable.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        compositeDisposable.clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, for example on returning from another app, the text
        // box is overwritten with the clipboard text, replacing anything typed.
        if (hasFocus) {
            String clipboardText = ClipboardUtil.getClipboardText(this);
            editText.setText(clipboardText);
        }
    }

    public void button(View view) {
        // The URL that UrlUtil.getUrl extracts from the text box; this local variable shadows the
        // url field set by saveVideo.
        String url = UrlUtil.getUrl(editText.getText().toString());
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "未找到分享链接", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The button is disabled and the wait dialog shown before the parser lookup, so every
            // early exit below must undo both.
            button.setText("解析中...");
            button.setEnabled(false);
            WaitDialog.show(this, "提取中...");
        }

        try {
            // Throws for a URL with no configured platform domain; mParser then keeps its previous
            // value, but no page is loaded.
            mParser = parserFactory.getParser(url);
        } catch (Exception e) {
            ToastUtils.showShort("仅支持快手、抖音、西瓜视频链接");
            WaitDialog.dismiss();
            button.setText("提取");
            button.setEnabled(true);
            return;
        }
        compositeDisposable.clear();
        // The redirect lookup runs on an IO thread through subscribeOn, and the result is
        // delivered on the main thread, where the web view loads it; parsing continues in the HTML
        // callback.
        compositeDisposable.add(Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                    emitter.onNext(UrlUtil.getRedirectUrl(url));
                    emitter.onComplete();
                }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    webView.loadUrl(s);
                }));
    }

    //设置保存按钮：下载无水印视频，完成后弹出分享窗口
    public void saveVideo(String url) {
        // Each successful parse replaces the click listener, so the save button downloads the most
        // recently parsed URL.
        this.url = url;
        save_video.setOnClickListener(v -> {
            // The result of checkMember decides the action: 0 downloads, 1 opens login with
            // next=finish, 2 opens the member center, and any other value does nothing.
            switch (MyApplication.checkMember()) {
                case 0:
                    save_hint.setVisibility(View.VISIBLE);
                    downloadVideo(url);
                    proBar.setVisibility(View.VISIBLE);
                    // The save button stays hidden until message 2 or 3 restores it, which keeps a
                    // second download from starting while one runs.
                    save_video.setVisibility(View.GONE);
                    ToastUtils.showShort("保存中...");
                    break;
                case 1:
                    startActivity(new Intent(this, LoginActivity.class).putExtra("next", "finish"));
                    break;
                case 2:
                    startActivity(new Intent(this, MemberCenterActivity.class));
                    break;
            }

        });
    }

    //下载视频
    private void downloadVideo(String url) {
        // Runs on a plain thread, and views are touched only through mUpdateProgressHandler.
        new Thread(() -> {
            try {
                URL url1;
                String sdath;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Below API level R the folder goes under the shared storage root; from R on,
                    // it goes under the app's external files directory.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        sdath = Environment.getExternalStorageDirectory() + "/";
                    } else {
                        sdath = context.getExternalFilesDir(null).getPath() + "/";
                    }
                    File file = new File(sdath + "奇叶提词器" + "/");
                    // mkdir creates only one level, so the base directory must already exist.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    url1 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    //连接
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    int length = connection.getContentLength();
                    int count = 0;
                    // Named after the current time in milliseconds plus ".mp4".
                    videoFile = new File(sdath + "奇叶提词器", System.currentTimeMillis() + ".mp4");//转存路径
                    FileOutputStream outputStream = new FileOutputStream(videoFile);
                    byte[] buf = new byte[1024];
                    while (true) {
                        // read returns -1 at end of stream; Math.max keeps that from lowering
                        // count, and one progress message is sent per read, including the last.
                        int num = inputStream.read(buf);
                        count += Math.max(num, 0);
                        // Percentage of the reported content length, e.g. 512000 of 1024000 bytes
                        // gives 50; 0 while no length is reported.
                        mProgress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                        //更新进度
                        mUpdateProgressHandler.sendEmptyMessage(1);
                        // At end of stream nothing more is written: message 2 is queued, the
                        // streams are closed and the loop stops.
                        if (num < 0) {
                            //下载完成
                            mUpdateProgressHandler.sendEmptyMessage(2);
                            outputStream.close();
                            inputStream.close();
                            break;
                        }
                        outputStream.write(buf, 0, num);
                    }
                }
            } catch (Exception e) {
                // Failures send message 3, so the user is told and can save again.
                e.printStackTrace();
                mUpdateProgressHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    //更新下载进度，下载完成后弹出分享窗口
    private Handler mUpdateProgressHandler = new Handler() {
        // The handler is created while the activity is built on the main thread, so this runs
        // there and may touch views.
        public void handleMessage(Message msg) {
            // Message 1 moves the progress bar. Message 2 shares the finished file through the
            // system share sheet and restores the save button. Message 3 reports a failed download
            // and restores the save button.
            switch (msg.what) {
                case 1:
                    proBar.setProgress(mProgress);
                    break;
                case 2:
                    new Share2.Builder(DeMosaicActivity.this)
                            .setContentType("video/*")
                            .setShareFileUri(FileProvider7.getUriForFile(DeMosaicActivity.this, videoFile))
                            .build()
                            .shareBySystem();
                    proBar.setVisibility(View.INVISIBLE);
                    save_video.setVisibility(View.VISIBLE);
                    save_hint.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastUtils.showShort("保存失败");
                    proBar.setVisibility(View.INVISIBLE);
                    save_video.setVisibility(View.VISIBLE);
                    save_hint.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Behaves like the system back action, including leaving the player's full screen first.
     */
    public void back(View view) {
        onBackPressed();
    }

}
