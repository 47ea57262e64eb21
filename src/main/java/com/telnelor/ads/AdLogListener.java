/*
 * Receives banner ad callbacks from the Baidu AdView and writes each event except clicks as a
 * warning log with an empty tag. BannerAdManager attaches a new instance to every banner it
 * creates.
 */
package com.telnelor.ads;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdLogListener implements AdViewListener {
    @Override
	public void onAdClick(JSONObject info) {
	}

    @Override
	public void onAdClose(JSONObject info) {
		Log.w("", "onAdClose");
	}

    @Override
	public void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
	}

    @Override
	public void onAdReady(AdView adView) {
		Log.w("", "onAdReady " + adView);
	}

    @Override
	public void onAdShow(JSONObject info) {
		Log.w("", "onAdShow " + info.toString());
	}

    @Override
	public void onAdSwitch() {
		Log.w("", "onAdSwitch");
		
	}
}
