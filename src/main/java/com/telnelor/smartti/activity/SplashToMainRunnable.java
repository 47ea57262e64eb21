/*
 * Runnable run when the splash screen ends. It loads the saved points, opens MainActivity and
 * finishes the splash screen.
 */
package com.telnelor.smartti.activity;

import com.telnelor.smartti.GameProgress;

class SplashToMainRunnable implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        // Points are loaded before MainActivity starts, so the main screen starts with the stored
        // balance.
        GameProgress.loadPoints();
        MainActivity.startActivity(activity, MainActivity.class);
        // Finishing the splash screen keeps it out of the back stack, so back from the main screen
        // does not return to it.
        activity.finish();
    }
}
