/*
 * Robolectric checks of DeMosaicActivity against a local VideoSiteServer on port 8092 that holds
 * two videos, a1 and b2. Robolectric's WebView loads nothing, so engine acts as the browser: it
 * fetches the page the activity asked for, reports it finished and calls the activity's htmlBridge
 * from a separate JavaBridge thread, as a real WebView calls JavaScript interfaces off the main
 * thread. await pumps the main looper and polls a condition until it yields a value that is
 * neither null nor false. It fails on timeout, or on any crash recorded from a bridge thread.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.toast;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.parse.Platform;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;
import com.lanrilia.teleprompter.parse.error.ParseError;
import com.lanrilia.teleprompter.utils.UrlUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import standin.VideoSiteServer;

@RunWith(RobolectricTestRunner.class)
public class DeMosaicActivityTest {
    private static final String SITE = "http://localhost:8092";
    private static VideoSiteServer server;
    /**
     * Written by a JavaBridge thread's uncaught-exception handler and read by await on the test
     * thread, hence volatile; once set it stays set for the rest of the class.
     */
    private static volatile Throwable bridgeCrash;

    @BeforeClass
    public static void startSite() {
        server = VideoSiteServer.start(8092);
        // Two ids let the share test switch videos; the save test compares against these bytes.
        server.put("a1", "first video".getBytes(StandardCharsets.UTF_8));
        server.put("b2", "second video".getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopSite() {
        server.stop();
    }

    /**
     * Up to 200 rounds, each of 50 ms looper time plus 50 ms real sleep, so about ten seconds of
     * waiting; Boolean.FALSE counts as not ready, so boolean conditions work as well.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (bridgeCrash != null) {
                throw new AssertionError("JavaBridge thread crashed (the app would die)", bridgeCrash);
            }
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** The WebView engine's part: loads the requested page, reports it finished, runs KWebView's script. */
    private static void engine(KWebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        // Waits for an http URL because loadUrl also receives javascript: calls, which are not
        // pages to fetch.
        String url = await(() -> shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().startsWith("http") ? shadow.getLastLoadedUrl() : null);
        String html = new String(read(new URL(url).openStream()), StandardCharsets.UTF_8);
        // Finishing the page is what makes the activity run its script; the assertion checks that
        // the script hands the html to window.htmlBridge.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.htmlBridge.html("));
        KWebView.HtmlBridge bridge = (KWebView.HtmlBridge) shadow.getJavascriptInterface("htmlBridge");
        // A fresh thread for each page; its handler stores any exception in bridgeCrash, so await
        // fails instead of the thread dying unnoticed.
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.setUncaughtExceptionHandler((thread, e) -> bridgeCrash = e);
        javaBridge.start();
        new Handler(javaBridge.getLooper()).post(() -> bridge.html(html));
    }

    private static String playing(DeMosaicActivity activity) {
        // The player's first child is the VideoView whose path shows what is playing.
        return shadowOf((VideoView) ((android.view.ViewGroup) activity.findViewById(R.id.detail_player)).getChildAt(0)).getVideoPath();
    }

    private static String douyin(String id) {
        // Puts the link between other words, so the activity has to pull the URL out of the share
        // text itself.
        return "7.43 复制打开抖音，看看【作品】 " + SITE + "/v.douyin.com/" + id + "/ 复制此链接";
    }

    @Test
    public void shareTextsPlayTheirCleanVideos() throws Exception {
        ActivityController<DeMosaicActivity> controller = Robolectric.buildActivity(DeMosaicActivity.class).setup();
        DeMosaicActivity activity = controller.get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (String id : new String[]{"a1", "b2"}) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, douyin(id)));
            // The clip is set before focus returns, so the activity sees the new share text when
            // it regains focus.
            controller.windowFocusChanged(true);
            activity.findViewById(R.id.button).performClick();
            engine(activity.findViewById(R.id.webView));
            // Each round waits for the clean file of its own id, so b2 proves that the second
            // share replaced the first video.
            await(() -> (SITE + "/file/" + id + ".mp4").equals(playing(activity)));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_video).getVisibility());
    }

    @Test
    public void mistakesGiveTheirMessages() throws Exception {
        DeMosaicActivity activity = Robolectric.buildActivity(DeMosaicActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.button);
        TextView text = activity.findViewById(R.id.editText);
        // Text without a link fails at once with a toast, before anything is loaded.
        text.setText("没有链接的文字");
        button.performClick();
        assertEquals("未找到分享链接", toast());

        // A link to an unsupported site fails after the click, asynchronously, and the button must
        // be usable again.
        text.setText("https://www.bilibili.com/video/BV1");
        button.performClick();
        await(() -> "仅支持快手、抖音、西瓜视频链接".equals(toast()));
        assertTrue(button.isEnabled());

        text.setText(douyin("gone"));
        button.performClick();
        // For the unknown id gone, three page loads are fed through engine before the timeout
        // toast and the restored button are awaited.
        for (int load = 0; load < 3; load++) {
            engine(activity.findViewById(R.id.webView));
        }
        await(() -> "解析超时，请重试".equals(toast()) && button.isEnabled());
        assertEquals("提取", button.getText().toString());
    }

    @Test
    public void memberSavesAndShares() throws Exception {
        // Mounted storage, so saving to the external files directory can succeed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeMosaicActivity activity = Robolectric.buildActivity(DeMosaicActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.editText)).setText(douyin("a1"));
        activity.findViewById(R.id.button).performClick();
        engine(activity.findViewById(R.id.webView));
        View save = await(() -> activity.findViewById(R.id.save_video).isShown() ? activity.findViewById(R.id.save_video) : null);
        save.performClick();
        // Without the member flags, the save click opens LoginActivity instead of saving.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With both flags true, the same click downloads the video and opens a share chooser.
        SPUtils.setSharedBooleanData(activity, "SettingFlag", true);
        SPUtils.setSharedBooleanData(activity, "member", true);
        save.performClick();
        Intent chooser = await(() -> shadowOf(activity).getNextStartedActivity());
        // The chooser wraps the share intent, whose stream Uri must point at the saved file.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File[] saved = new File(activity.getExternalFilesDir(null), "奇叶提词器").listFiles();
        // The saved file holds exactly the server's bytes for a1.
        assertArrayEquals("first video".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved[0].toPath()));
        assertTrue(uri.getPath().endsWith("/奇叶提词器/" + saved[0].getName()));

        // Pointing the next save at an unreachable address makes the download fail; the save
        // button must still be shown after the failure toast.
        activity.saveVideo("http://localhost:1/gone.mp4");
        save.performClick();
        await(() -> "保存失败".equals(toast()) && save.isShown());
    }

    @Test
    public void urlsAreFoundAndFollowed() {
        // getUrl stops at the first character outside its set, here the Chinese text right after
        // the slash.
        assertEquals("https://v.douyin.com/Ab-1/", UrlUtil.getUrl("看看 https://v.douyin.com/Ab-1/复制此链接"));
        assertEquals("", UrlUtil.getUrl("没有链接"));
        // The server redirects the short link to the video page, and getRedirectUrl follows it
        // there; a refused connection gives the empty string.
        assertEquals(SITE + "/www.douyin.com/video/a1", UrlUtil.getRedirectUrl(SITE + "/v.douyin.com/a1/"));
        assertEquals("", UrlUtil.getRedirectUrl("http://localhost:1/"));
    }

    private static Object parse(Platform platform, String html) {
        // A one-slot array lets the callback store the outcome; reading it right after parseHtml
        // relies on the parsers calling back synchronously.
        Object[] result = new Object[1];
        platform.getParser().parseHtml(html, new ParseCallback() {
            @Override
            public void success(String url) {
                result[0] = url;
            }

            @Override
            public void error(ParseError error) {
                result[0] = error;
            }
        });
        return result[0];
    }

    @Test
    public void parsersRewriteAndReportErrors() throws Exception {
        // Each platform's page for b2 must be rewritten to the same clean file URL on this server.
        for (Platform platform : Platform.values()) {
            String page = new String(read(new URL(SITE + "/www." + platform.getDomain() + "/video/b2").openStream()), StandardCharsets.UTF_8);
            assertEquals(SITE + "/file/b2.mp4", parse(platform, page));
        }
        // Html with no video source gives OVER_TIME, and a source at an unreachable address makes
        // the KUAISHOU parser report REDIRECT_URL_NULL.
        assertEquals(ParseError.OVER_TIME, parse(Platform.DOUYIN, "<video></video>"));
        assertEquals(ParseError.REDIRECT_URL_NULL, parse(Platform.KUAISHOU, "<video src=\"http://localhost:1/v.mp4\"></video>"));
    }
}
