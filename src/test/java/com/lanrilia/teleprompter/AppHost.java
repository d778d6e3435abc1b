/*
 * A Robolectric run that boots the launcher screen against a local BackendServer on port 8090,
 * follows each activity it starts, then prints the visible texts and saves a PNG of the final
 * screen. Each of 100 rounds sleeps 100 ms of real time so background threads can work, drains the
 * main looper and, if the current activity asked to start another, builds and sets that one up
 * with the same intent. The last activity reached is the one reported.
 */
package com.lanrilia.teleprompter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrilia.teleprompter.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.BackendServer;

/**
 * The start command's host (not a test): starts the backend stand-in, then the app as Android
 * would (MyApplication, the launcher SplashActivity, then what it opens), prints what the screen
 * shows and saves a screenshot to target/screen.png. Run: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(8090);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Only the newest started activity is followed; the previous one is not paused or
                // destroyed here.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        texts(root, screen);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":" + screen);
        // Uses the decor view's laid-out size; NATIVE graphics mode is what makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.stop();
    }

    private static void texts(View view, StringBuilder out) {
        // isShown needs the view and every ancestor to be visible, so texts in hidden parts are
        // left out.
        if (view instanceof TextView && view.isShown()) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
