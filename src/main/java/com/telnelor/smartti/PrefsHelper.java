/*
 * Wraps a single SharedPreferences file named "ilook", opened lazily through ApplicationImpl, with
 * typed put and get helpers. Every put uses commit(), which writes to storage synchronously on the
 * calling thread before returning.
 */
package com.telnelor.smartti;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsHelper {

	private static SharedPreferences prefs;

	/**
	 * The first call must come after ApplicationImpl.onCreate, because that instance supplies the
	 * Context.
	 */
	public static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = ApplicationImpl.getInstance().getSharedPreferences("ilook", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	
	/*
	 * 字符串操作
	 */
	public static void putString(String key, String value) {
		SharedPreferences prefs = getPrefs();
		// An empty or null value removes the key instead of storing "", so getString then returns
		// null.
		if (TextUtils.isEmpty(value)) {
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, value).commit();
		}
	}

	/*
	 * boolen操作
	 */
	public static void putBoolean(String key, boolean value) {
		SharedPreferences prefs = getPrefs();
		prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences prefs = getPrefs();
		return prefs.getBoolean(key, defaultValue);
	}


	/*
	 * 整型操作
	 */
	public static void putInt(String key, int value) {
		SharedPreferences prefs = getPrefs();
		prefs.edit().putInt(key, value).commit();
	}

	public static int getInt(String key, int defaultValue) {
		int value = defaultValue;
		// An empty or null key returns defaultValue without reading preferences.
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences prefs = getPrefs();
			value =  prefs.getInt(key, defaultValue);
		}
		return value;
	}
	
	public static String getString(String key) {
		String value = null;
		// An empty or null key, or an absent entry, gives null.
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences prefs = getPrefs();
			value =  prefs.getString(key, null);
		}
		return value;
	}
}
