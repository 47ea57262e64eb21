/*
 * Formats a timestamp with a SimpleDateFormat pattern in the default time zone; a time of zero or
 * below means now, which formatNow relies on.
 */
package com.telnelor.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	@SuppressLint("SimpleDateFormat")
	public static String format(long time, String format) {
		Date now;
		if (time > 0) {
			now = new Date(time);
		} else {
			now = new Date();
		}
		// A new formatter on each call means no instance is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(now);
	}

	public static String formatNow(String format) {
		return format(0, format);
	}
}
