package com.telnelor.smartti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.telnelor.smartti.activity.MainActivity;
import com.telnelor.smartti.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Walks the app's screens as a user does: each screen is the one the previous screen started. */
public class Screens {

    /** The app's start: the splash, its delay, then the main screen it opens. */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return follow(splash, MainActivity.class);
    }

    /** Opens the screen that the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Taps a game tile on the main screen and opens the game it starts. */
    public static <T extends Activity> T openGame(MainActivity main, int tile, Class<T> type) {
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.app_grid);
        grid.performItemClick(null, tile, tile);
        return follow(main, type);
    }

    public static void tab(MainActivity main, int index) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    public static void press(int buttonId) {
        dialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
