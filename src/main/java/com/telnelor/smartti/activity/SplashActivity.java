package com.telnelor.smartti.activity;

import android.content.Intent;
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
        // After one second, opens MainActivity and finishes, so Back does not return to the
        // splash.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000L);
    }
}
