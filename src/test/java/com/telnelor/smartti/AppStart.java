/*
 * Runs the launcher activity, advances the main looper by one second so its delayed start of the
 * main screen fires, and checks that the splash finishes and that MainActivity is what it started.
 * The main screen is then built from that intent, and its first-start points are checked. Finally
 * its visible texts (and those of any dialog shown) are printed, and the rendered window is
 * written as a PNG.
 */
package com.telnelor.smartti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.smartti.activity.MainActivity;
import com.telnelor.smartti.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: the launcher activity runs, its one-second delay passes, and the main screen
 * that it opens is shown (its texts printed, a picture written to target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs the posted work that comes due within one second of virtual time, including
        // the splash's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // Returns the intent of the last activity the splash started; Robolectric does not launch
        // it, so the test builds it next.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the splash's intent keeps any extras that the splash put in
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work that the main screen's setup posted to the main looper, such as the
        // first-start points.
        shadowOf(Looper.getMainLooper()).idle();
        // A first start grants 600 points.
        assertEquals(600, GameProgress.points);

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Main screen:" + texts);
        // A dialog, such as the daily reward, has its own window, so it is not part of the decor
        // view and is collected separately.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            StringBuilder dialog = new StringBuilder();
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
            System.out.println("Dialog:" + dialog);
        }
        // The bitmap matches the laid-out decor view; createBitmap rejects a zero width or height.
        // Native graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and its target folder must
        // already exist or opening the stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden parts of
        // the screen print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
