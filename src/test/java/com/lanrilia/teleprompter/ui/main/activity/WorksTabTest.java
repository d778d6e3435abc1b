/*
 * Robolectric tests of the works tab inside MainActivity: its child tabs for writing, loading a
 * text file and loading a picture for OCR, saving into the GreenDAO history table, and opening the
 * prompter or DeMosaicActivity. Each test gets a fresh activity already on the works tab. tab
 * clicks a child-tab button and returns that child fragment's view, found through WorksFragment's
 * child fragment manager. The shared save and show controls act on whichever child tab is shown,
 * and save asserts the toast it produces.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.idle;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.toast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.childfragment.Pic2TextFragment;
import com.lanrilia.teleprompter.ui.main.childfragment.Txt2TextFragment;
import com.lanrilia.teleprompter.ui.main.childfragment.Write2TextFragment;
import com.lanrilia.teleprompter.ui.main.fragment.WorksFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import standin.OcrServer;

/** The works tab of the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WorksTabTest {
    /**
     * Kept so that a test can drive the activity's lifecycle, as the restart test does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openWorksTab() {
        // AppConstant's statics outlive a test: start each one on the write tab with nothing saved
        AppConstant.whitch2switch = 1;
        AppConstant.saveState = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rl_main_menu_two).performClick();
        idle();
    }

    /** The child tab's view, opened by its button. */
    private View tab(int button, String tag) {
        main.findViewById(button).performClick();
        idle();
        // Child tabs live in WorksFragment's own fragment manager, not the activity's; a tag that
        // was never added throws here.
        return main.getSupportFragmentManager().findFragmentByTag(WorksFragment.TAG)
                .getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    private void save(String toast) {
        main.findViewById(R.id.save_text).performClick();
        idle();
        assertEquals(toast, toast());
    }

    private List<HistoryBean> saved() {
        // Reads every saved script straight from the table, whatever the home list shows.
        return ((MyApplication) main.getApplication()).getDaoSession().getHistoryBeanDao().loadAll();
    }

    @Test
    public void writtenTextIsCountedAndSavedOnceToTheHomeTab() {
        View write = tab(R.id.write2text, Write2TextFragment.TAG);
        ((TextView) write.findViewById(R.id.text)).setText("12345678");
        ((TextView) write.findViewById(R.id.title)).setText("标题");
        // The eight characters typed produce this count label.
        assertEquals("8字/预计录2秒", ((TextView) write.findViewById(R.id.count)).getText().toString());
        save("台词已保存");
        // A second save of the same content is refused, so only one row exists.
        save("当前台词已存在");
        main.findViewById(R.id.rl_main_menu_one).performClick();
        idle();
        // The saved script appears as the first home row, under its title.
        View row = ((RecyclerView) main.findViewById(R.id.rv_home)).getChildAt(0);
        assertEquals("标题", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(1, saved().size());
        assertEquals("8字/预计录2秒", saved().get(0).getCount());
    }

    @Test
    public void blankTextIsRefusedAndAMissingTitleIsAskedFor() {
        View write = tab(R.id.write2text, Write2TextFragment.TAG);
        // With empty text the save is refused before any title is asked for.
        save("请先输入内容");
        ((TextView) write.findViewById(R.id.text)).setText("正文");
        main.findViewById(R.id.save_text).performClick();
        idle();
        // With text but no title, a dialog asks for one. Its button is found by text and clicked,
        // and the row then gets a default title.
        assertTrue(MainActivityTest.click(main.getWindow().getDecorView(), "保存"));
        idle();
        assertTrue(saved().get(0).getTitle().startsWith("新台词"));
    }

    /** Clicks the picker button of a tab and answers the picker with the file. */
    private TextView pick(View tab, String type, File file) {
        tab.findViewById(R.id.pick).performClick();
        // The pick must ask for content of the tab's MIME type.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(type, request.intent.getType());
        // Answers the request as if the picker returned the file's URI with RESULT_OK.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return tab.findViewById(R.id.text);
    }

    @Test
    public void pickedTxtFileIsShownInTab3() throws Exception {
        File txt = File.createTempFile("script", ".txt");
        // Six characters, counting the full-width comma, written as UTF-8; the tab must show them
        // unchanged.
        Files.write(txt.toPath(), "大家好，欢迎".getBytes(StandardCharsets.UTF_8));
        View tab = tab(R.id.txt2text, Txt2TextFragment.TAG);
        assertEquals("大家好，欢迎", pick(tab, "text/plain", txt).getText().toString());
        assertEquals("6字/预计录1秒", ((TextView) tab.findViewById(R.id.count)).getText().toString());
        txt.delete();
    }

    @Test
    public void pickedPictureWithPrintedWordsYieldsThemInTab4() throws Exception {
        // A 600 × 120 white image with black 48 pt sans-serif text drawn at baseline 80, so the
        // words to recognise are clear.
        BufferedImage image = new BufferedImage(600, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        g.drawString("HELLO WORLD", 20, 80);
        File png = File.createTempFile("words", ".png");
        ImageIO.write(image, "png", png);
        // OcrServer on port 8091 answers the tab's recognition request; it is stopped in finally
        // even if the wait fails.
        OcrServer ocr = OcrServer.start(8091);
        try {
            TextView text = pick(tab(R.id.pic2text, Pic2TextFragment.TAG), "image/*", png);
            // Waits up to 10 s for any text to appear; the assertion below then checks the exact
            // words.
            for (int i = 0; i < 100 && text.length() == 0; i++) {
                Thread.sleep(100);
                idle();
            }
            assertEquals("HELLO WORLD", text.getText().toString());
        } finally {
            ocr.stop();
            png.delete();
        }
    }

    @Test
    public void showOpensThePrompterWithTheCurrentText() {
        ((TextView) tab(R.id.write2text, Write2TextFragment.TAG).findViewById(R.id.text)).setText("台词");
        // Show passes the current tab's text to the prompter as the text extra.
        main.findViewById(R.id.show).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TelePrompterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("台词", started.getStringExtra("text"));
    }

    @Test
    public void saveTakesTheShownTabAfterSwitchingBackAndARestart() {
        tab(R.id.txt2text, Txt2TextFragment.TAG);
        // Switching to the txt tab and back leaves the write tab shown.
        View write = tab(R.id.write2text, Write2TextFragment.TAG);
        ((TextView) write.findViewById(R.id.title)).setText("标题");
        ((TextView) write.findViewById(R.id.text)).setText("写的");
        // A full stop and restart must not change which child tab the save reads from.
        controller.pause().stop().restart().start().resume();
        save("台词已保存");
        assertEquals("写的", saved().get(0).getText());
    }

    @Test
    public void demosaicButtonOpensDeMosaicActivity() {
        // The demosaic button must start DeMosaicActivity.
        main.findViewById(R.id.demosaic).performClick();
        idle();
        assertEquals(DeMosaicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
