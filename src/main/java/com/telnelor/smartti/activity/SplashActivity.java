/*
 * Shows the splash layout without an action bar, then runs SplashToMainRunnable after a one-second
 * delay on the activity's handler.
 */
package com.telnelor.smartti.activity;

import android.os.Bundle;

import com.telnelor.smartti.R;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getHandler().postDelayed(new SplashToMainRunnable(this), 1000L);
    }
}
