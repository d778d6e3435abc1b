/*
 * Drives the voice-to-text screen under Robolectric. The shadowed microphone plays synthesized
 * speech once AsrServer has a connection. The test checks that a non-member tap opens
 * MemberCenterActivity, while a member tap records, shows the recognized words and stops on a
 * second tap. It also checks that results pushed by the server are appended to the text field, and
 * tests getContent's parsing apart from the UI.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.ui.main.activity.MainActivity;
import com.lanrilia.teleprompter.ui.main.activity.MemberCenterActivity;
import com.lanrilia.teleprompter.ui.main.fragment.WorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.AsrServer;

@RunWith(RobolectricTestRunner.class)
public class Voice2TextFragmentTest {

    @Test
    public void memberSpeechBecomesTextAndNonMemberGoesToMemberCenter() throws Exception {
        AsrServer server = AsrServer.start(443);
        try {
            // espeak-ng's "hello world" (16 kHz mono PCM), spoken once connected, over a microphone's low noise
            byte[] pcm = new ProcessBuilder("sh", "-c", "espeak-ng -v en-us --stdout 'hello world' | sox -t wav - "
                    + "-r 16000 -c 1 -b 16 -e signed-integer -t raw - pad 0.2 0").start().getInputStream().readAllBytes();
            // Two bytes per sample: the raw stream is read as little-endian signed 16-bit values.
            short[] speech = new short[pcm.length / 2];
            ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(speech);
            // A fixed seed makes the noise the same on every run.
            Random noise = new Random(1);
            int[] pos = {0};
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                    // Speech starts only once the fragment has a connection to the server, so no
                    // words are used up while it connects; until then only noise is read.
                    boolean talk = !server.getConnections().isEmpty();
                    try {
                        // At 16 000 samples a second there are 16 per millisecond, so a
                        // 1280-sample read sleeps 80 ms and the recorder is fed at real-time pace.
                        Thread.sleep(size / 16);
                    } catch (InterruptedException ignored) {
                    }
                    for (int i = 0; i < size; i++) {
                        short s = talk && pos[0] < speech.length ? speech[pos[0]++] : 0;
                        // Gaussian noise with a standard deviation of 30 is added to speech and to
                        // the silence after it.
                        buf[offset + i] = (short) (s + noise.nextGaussian() * 30);
                    }
                    return size;
                }
            });
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SPUtils.setSharedBooleanData(app, "SettingFlag", true);
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            activity.findViewById(R.id.rl_main_menu_two).performClick();
            idle();
            activity.findViewById(R.id.voice2text).performClick();
            idle();
            View voice = activity.getSupportFragmentManager().findFragmentByTag(WorksFragment.TAG)
                    .getChildFragmentManager().findFragmentByTag(Voice2TextFragment.TAG).requireView();
            voice.findViewById(R.id.start_rec).performClick();
            idle();
            // Without the member flag, tapping start_rec starts MemberCenterActivity instead of
            // recording.
            assertEquals(MemberCenterActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            SPUtils.setSharedBooleanData(app, "member", true);
            ImageView rec = voice.findViewById(R.id.imageView3);
            EditText text = voice.findViewById(R.id.text);
            voice.findViewById(R.id.start_rec).performClick();
            // waitFor gives the recognized text up to about 15 s to arrive through the main
            // looper.
            assertTrue(waitFor(() -> text.getText().toString().contains("hello world")));
            assertEquals(R.mipmap.teleprompter41, shadowOf(rec.getDrawable()).getCreatedFromResId());
            // two results sent at once are both kept
            for (String w : new String[]{"甲", "乙"}) {
                // Each message's data is itself a JSON string holding one word in a type 0 result;
                // both are sent before the looper runs.
                server.broadcast(JSON.toJSONString(Map.of("action", "result", "data",
                        "{\"cn\":{\"st\":{\"type\":\"0\",\"rt\":[{\"ws\":[{\"cw\":[{\"w\":\"" + w + "\"}]}]}]}}}")));
            }
            // Both words must appear in order, so the second result is appended rather than
            // replacing the first.
            assertTrue(waitFor(() -> text.getText().toString().contains("甲乙")));
            voice.findViewById(R.id.start_rec).performClick();
            // tapping again stops the recording, which closes the connection
            assertTrue(waitFor(() -> shadowOf(rec.getDrawable()).getCreatedFromResId() == R.mipmap.teleprompter06));
        } finally {
            server.stop();
        }
    }

    @Test
    public void getContentJoinsFinalWordsOrReturnsRawMessage() {
        // getContent joins the w of every cw in order; the type 1 result with an empty rt gives an
        // empty string, and text that is not JSON comes back unchanged.
        assertEquals("hello world", Voice2TextFragment.getContent("{\"cn\":{\"st\":{\"type\":\"0\",\"rt\":[{\"ws\":"
                + "[{\"cw\":[{\"w\":\"hello\"}]},{\"cw\":[{\"w\":\" world\"}]}]}]}}}"));
        assertEquals("", Voice2TextFragment.getContent("{\"cn\":{\"st\":{\"type\":\"1\",\"rt\":[]}}}"));
        assertEquals("not json", Voice2TextFragment.getContent("not json"));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where the socket events and UI updates are
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times at 50 ms, about 15 s, running the main looper between checks; the
        // answer comes from one last check.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return done.getAsBoolean();
    }
}
