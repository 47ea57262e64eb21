/*
 * Writes info-level Logcat messages synchronously under the fixed tag "smartti", with an optional
 * throwable.
 */
package com.telnelor.util;

import android.util.Log;

public class SmarttiLog {
	public static void log(String info) {
		Log.i("smartti", info);
	}

	public static void log(String info, Throwable throwable) {
		Log.i("smartti", info, throwable);
	}
}
