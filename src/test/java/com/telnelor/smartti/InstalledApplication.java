/*
 * Test application that stands in for an installed app: each onCreate first resets the app's
 * static state, then gives the package a fixed signature, and only then runs the real start-up.
 * newProcess can also be called by a test on its own, to simulate a restart in which only stored
 * data survives. until runs the main looper until a condition holds, so callbacks that background
 * threads post back to the main thread get delivered. Fields are reached by reflection, and a
 * missing field fails at once with IllegalStateException.
 */
package com.telnelor.smartti;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import com.telnelor.smartti.level.Level;
import com.telnelor.smartti.tianzi.TianziCache;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as a device starts it: a fresh process, and a package that carries its installer's
 * signature (Robolectric gives none). Robolectric keeps static fields from one test to the next,
 * so newProcess() clears the app's caches the way a new process has them.
 */
public class InstalledApplication extends ApplicationImpl {

    @Override
    public void onCreate() {
        // Clearing must come before super.onCreate, or the app would start up with the caches left
        // by the previous test.
        newProcess();
        // Set before super.onCreate, so that start-up code reading the package signature finds
        // one.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        super.onCreate();
    }

    /**
     * Each field set here is static; named classes are given as Class objects or as fully
     * qualified names.
     */
    public static void newProcess() {
        set(PrefsHelper.class, "prefs", null);
        set("com.telnelor.database.DatabaseManager", "client", null);
        set(GameProgress.class, "initialized", false);
        // Counters go back to 0 and the initialized flag to false, so the next read loads from
        // storage as in a new process.
        for (String name : new String[] {"points", "tianziLevel", "caiziLevel", "miyuLevel", "naojinLevel"}) {
            set(GameProgress.class, name, 0);
        }
        // Progress objects are dropped, so they are rebuilt on next use.
        for (String name : new String[] {"caiziProgress", "miyuProgress", "naojinProgress"}) {
            set(GameProgress.class, name, null);
        }
        set(Level.class, "cache", new Level[40]);
        set(TianziCache.class, "instance", new TianziCache(4000, 20));
        set("com.telnelor.ads.BannerAdManager", "initialized", false);
        ((List<?>) get("com.telnelor.event.EventBus", "listeners")).clear();
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void until(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs everything posted to the main looper, including callbacks that background
            // threads have posted back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                // The short sleep gives background threads time to finish before the looper is run
                // again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    private static Field field(Object owner, String name) throws Exception {
        // The owner is either a Class or a class name; any other type fails the cast.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : Class.forName((String) owner);
        // getDeclaredField only finds fields declared by that class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Object owner, String name, Object value) {
        try {
            // The null target means only static fields work; the primitive fields accept the boxed
            // 0 and false.
            field(owner, name).set(null, value);
        } catch (Exception e) {
            // Any reflection failure becomes unchecked, so the test stops at the first field that
            // cannot be reached.
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
