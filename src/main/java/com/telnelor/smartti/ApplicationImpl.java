/*
 * Stores the running Application and a main-looper Handler in static fields during onCreate, then
 * initializes SdkConfig; getInstance() is how other classes here reach a Context.
 */
package com.telnelor.smartti;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.telnelor.adconfig.SdkConfig;

public class ApplicationImpl extends Application {
	private static Handler mainHandler;
	private static ApplicationImpl instance;

	@Override
	public void onCreate() {
		super.onCreate();
		mainHandler = new Handler(Looper.getMainLooper());
		instance = this;
		SdkConfig.init(this);
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static ApplicationImpl getInstance() {
		return instance;
	}
}
