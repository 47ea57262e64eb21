/*
 * Ad-status callback for MainActivity whose onLoaded returns without doing anything, so a finished
 * status load changes nothing on the main screen.
 */
package com.telnelor.smartti.activity;

import com.telnelor.adconfig.AdStatusFetcher;

class MainEmptyCallback implements AdStatusFetcher.StatusCallback {
    final MainActivity activity;

    MainEmptyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
    }
}
