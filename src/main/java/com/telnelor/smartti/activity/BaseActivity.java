/*
 * Base screen for the app's activities, built on the support AppCompatActivity. Each instance is
 * registered with the app EventBus from onCreate until onDestroy, and it finishes itself on event
 * type 4097 unless it is MainActivity. The toolbar Up button is routed to onBackPressed, and the
 * paused flag tracks the onPause/onResume cycle. Small helpers cover the shared main-thread
 * Handler, the action bar subtitle and the banner ad panel.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.telnelor.ads.BannerGate;
import com.telnelor.event.EventBus;
import com.telnelor.event.model.Event;
import com.telnelor.smartti.ApplicationImpl;
import com.telnelor.smartti.R;

/**
 * Base of Activity
 *
 */
public class BaseActivity extends AppCompatActivity implements EventBus.EventListener {
    /**
     * True between onPause and the next onResume. It is set before super.onPause and cleared after
     * super.onResume, so it is already true while the pause is in progress.
     */
    protected boolean paused = false;

    public static void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }

    /**
     * Every screen gets the single Handler held by ApplicationImpl rather than creating its own.
     */
    public Handler getHandler() {
        return ApplicationImpl.getInstance().getMainHandler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The Up arrow behaves exactly like the back key. The item still falls through to
            // super, whose result is returned.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy keeps each screen on the bus only during its
        // lifetime; onEvent depends on this registration.
        EventBus.addListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // isHomeUpEnabled is read once, at creation; later changes to its result do not update
            // the action bar.
            actionBar.setDisplayHomeAsUpEnabled(isHomeUpEnabled());
        }
    }

    /**
     * Expects the current layout to contain ad_panel_banner as a RelativeLayout, so it must be
     * called after setContentView.
     */
    protected void loadBannerAd() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ad_panel_banner);
        BannerGate.showBannerIfEligible(layout, this);
    }

    /**
     * Does nothing when the screen has no support action bar.
     */
    public void setSubtitle(CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resource ids are resolved and passed on to the CharSequence overload, so an override of
        // that overload also covers ids.
        setTitle(getString(titleId));
    }

    /**
     * Hook for subclasses; returning false hides the Up arrow when onCreate sets up the action
     * bar.
     */
    protected boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public void onEvent(Event event) {
        switch (event.type) {
            // close every open screen except the main one
            case 4097:
                // The isFinishing check skips screens that are already closing, so finish is not
                // called a second time.
                if (!isFinishing() && !(this instanceof MainActivity)) {
                    finish();
                }
                break;
        }
    }
}
