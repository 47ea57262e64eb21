/*
 * Caches the application context's display metrics in public static fields. updateMetrics fills
 * them. getScreenMinSize fills them on first use, detected by screenMinSize still being zero, and
 * getDialogWidth derives a width from the shorter side. A null context leaves every field
 * unchanged.
 */
package com.telnelor.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telnelor.smartti.ApplicationImpl;

public class ScreenUtils {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static float scaledDensity;
	public static float xdpi;
	public static float ydpi;
	public static int densityDpi;
	public static int screenMinSize;
	public static int dialogWidth;

	public static void updateMetrics(Context context) {
		if (context != null) {
			// The application context's resources are used whichever context is passed in.
			Context appContext = context.getApplicationContext();
			DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			screenMinSize = (screenWidth > screenHeight) ? screenHeight
					: screenWidth;	// 屏幕较短的边

			density = dm.density;
			scaledDensity = dm.scaledDensity;
			xdpi = dm.xdpi;
			ydpi = dm.ydpi;
			densityDpi = dm.densityDpi;

			Log.d("Yixin.ScreenUtil", "screenWidth=" + screenWidth
					+ " screenHeight=" + screenHeight + " density=" + density);
		}
	}

	private static Context getAppContext() {
		return ApplicationImpl.getInstance();

	}

	private static double widthRatio = 0.85;

	public static int getScreenMinSize() {
		if (screenMinSize == 0) {
			updateMetrics(getAppContext());
		}
		return screenMinSize;
	}

	/**
	 * @return	宽度为较短边的 0.85
	 */
	public static int getDialogWidth() {
		// A 1080x1920 screen gives 1080 * 0.85 = 918 pixels; the cast truncates any fraction.
		dialogWidth = (int) (getScreenMinSize() * widthRatio);
		return dialogWidth;
	}

}
