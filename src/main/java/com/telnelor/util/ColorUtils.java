/*
 * Returns a color resource value from the context's resources and picks the call by SDK level; a
 * null theme means no theme attributes are applied.
 */
package com.telnelor.util;

import android.content.Context;

public class ColorUtils {
	/**
	 * getColor(int) 已弃用，N 及以上使用带 Theme 的重载
	 */
	public static int getColor(Context context, int resId){

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			return context.getResources().getColor(resId, null);
		}else{
			return context.getResources().getColor(resId);
		}
	}
}
