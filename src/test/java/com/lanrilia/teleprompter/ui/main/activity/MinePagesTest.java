/*
 * Robolectric tests of the pages reached from the mine tab: the user agreement and privacy pages,
 * the contact page's QR image saved to shared storage, and the feedback form with its input
 * checks. Tests that need network answers start BackendServer on port 8090, stop it in finally,
 * and wait with await, because the reply arrives on another thread.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.idle;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.await;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.toast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.global.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Test
    public void agreementRowsOpenTheirPagesAndBackClosesThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_menu_three).performClick();
        idle();
        opensPage(main, R.id.llweb, UserFileWebActivity.class, "用户协议");
        opensPage(main, R.id.llpri, PrivateFileWebActivity.class, "隐私政策");
    }

    /**
     * Bounded by UserFileWebActivity because both pages are read through its wbPrivate web view.
     */
    private static void opensPage(Activity main, int row, Class<? extends UserFileWebActivity> page, String title) throws Exception {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        UserFileWebActivity web = Robolectric.buildActivity(page, intent).setup().get();
        String url = shadowOf(web.wbPrivate).getLastLoadedUrl();
        try (InputStream in = web.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title));
        }
        web.findViewById(R.id.iv_activity_login_back).performClick();
        idle();
        // The back button must finish the page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void contactShowsTheBackendQrAndSavesItAsJpeg() throws Exception {
        // The first-commit path is the device's shared-storage root. On the host the test makes
        // the folders that are missing and removes them and the file again afterwards.
        File jpeg = new File("/storage/emulated/0/" + AppConstant.APP_CODE + "wx.jpg");
        // No such file may exist beforehand, so the cleanup never deletes a file the test did not
        // write.
        assertFalse(jpeg.exists());
        List<File> made = new ArrayList<>();
        // Collects each missing ancestor, nearest first, until an existing one is reached.
        // Deleting in this order later removes the deepest folder first, which File.delete needs
        // because it only removes empty folders.
        for (File f = jpeg.getParentFile(); !f.exists(); f = f.getParentFile()) {
            made.add(f);
        }
        BackendServer backend = BackendServer.start(8090);
        try {
            jpeg.getParentFile().mkdirs();
            // Granted before the activity is built, so the permission is already held when the
            // image is saved.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
            // The QR image arrives from the backend asynchronously; copy is pressed only once the
            // image view holds a drawable.
            await(() -> activity.wx.getDrawable() != null);
            activity.findViewById(R.id.copy).performClick();
            // The file is read right after the click, so the save has to finish inside the click
            // handling.
            byte[] bytes = Files.readAllBytes(jpeg.toPath());
            // FF D8 is the JPEG start-of-image marker and the next FF opens the following marker,
            // so the file was encoded as JPEG.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, Arrays.copyOf(bytes, 3));
            // The saved path must also have been passed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpeg.getPath()));
        } finally {
            backend.stop();
            jpeg.delete();
            for (File f : made) {
                f.delete();
            }
        }
    }

    @Test
    public void feedbackReachesTheBackendAndThanks() throws Exception {
        BackendServer backend = BackendServer.start(8090);
        try {
            HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
            activity.help.setText("字体太小");
            activity.contact.setText("a@b.c");
            activity.findViewById(R.id.help_confirm).performClick();
            // Waits for the thank-you toast, which appears only after the backend has answered.
            await(() -> "您的反馈已提交，感谢！".equals(ShadowToast.getTextOfLatestToast()));
            // The backend records each feedback body as a map; the first must carry the typed
            // description and email under these keys.
            Map<String, Object> sent = backend.feedback.get(0);
            assertEquals("字体太小", sent.get("problemDescription"));
            assertEquals("a@b.c", sent.get("contactEmail"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void emptyFeedbackAndEmailWithoutAtAreRefused() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // With an empty description the first refusal message is shown.
        activity.findViewById(R.id.help_confirm).performClick();
        idle();
        assertEquals("请输入反馈内容", toast());
        activity.help.setText("字体太小");
        // The description is now filled, so this refusal comes from the contact, which has no '@'.
        activity.contact.setText("a.b.c");
        activity.findViewById(R.id.help_confirm).performClick();
        idle();
        assertEquals("邮箱地址不规范", toast());
    }
}
