/*
 * Builds one URL-encoded string of device identifiers, brand and SDK level, and caches it in a
 * static field. On a cache miss, getSoftInfo has collectDeviceInfo fill the shared static fields
 * through TelephonyManager, joins them as &key=value pairs with appendParam, and encodes the
 * result. Collection reads ApplicationImpl's instance, so it needs onCreate to have run first.
 */
package com.telnelor.smartti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnelor.util.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo {
	private static String imsi = "";
	private static String imei = "";
	private static String sdkVersion = "";
	private static String brand = "";
	private static String cachedSoftInfo = null;

	@SuppressLint("HardwareIds")
	private static void collectDeviceInfo() {
		// An exception from the telephony calls skips the rest of the block, so sdkVersion and
		// brand then keep their earlier values.
		try {
			TelephonyManager tm = (TelephonyManager) ApplicationImpl
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String forImei = tm.getDeviceId();
			String forImsi = tm.getSimSerialNumber();
			// Empty or null results are ignored, keeping the previous value (initially an empty
			// string).
			if (!TextUtils.isEmpty(forImsi)) {
				imsi = forImsi;
			}
			if (!TextUtils.isEmpty(forImei)) {
				imei = forImei;
			}

			sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
			String brand_tmp = android.os.Build.BRAND;
			if (!TextUtils.isEmpty(brand_tmp)) {
				brand = brand_tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearSoftInfoCache();
	}

	public static String getSoftInfo() {
		String softInfo = cachedSoftInfo;
		// A hit returns the stored string, which is already encoded.
		if (TextUtils.isEmpty(softInfo)) { // empty string or null
			collectDeviceInfo();
			StringBuffer softInfoStr = new StringBuffer();
			appendParam(softInfoStr, "&imei=%s", imei);
			appendParam(softInfoStr, "&imsi=%s", imsi);
			appendParam(softInfoStr, "&ua=%s", brand);
			appendParam(softInfoStr, "&adv=%s", sdkVersion);
			softInfo = softInfoStr.toString();
			LogHelper.debugLog("", "getSoftInfo:" + softInfo);
			try {
				// Encoding turns the separators into %26 and %3D, so the whole list travels as one
				// parameter value.
				softInfo = URLEncoder.encode(softInfo, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		cachedSoftInfo = softInfo;
		return softInfo;
	}

	private static void appendParam(StringBuffer sb, String tag, String data) {
		if (data != null) {
			// Replacing & and = stops a value from adding extra pairs: brand "a=b" becomes
			// "&ua=a_b". A null value is formatted as the text "null".
			data = data.replace("&", "_").replace("=", "_");
		}
		sb.append(String.format(tag, data));
	}

	public static void clearSoftInfoCache() {
		cachedSoftInfo = null;
	}

}
