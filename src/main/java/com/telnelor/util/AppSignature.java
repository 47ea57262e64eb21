/*
 * Returns the first signing certificate of the current package, as the hex string from
 * toCharsString, whose length is exactly 1790. If none matches or the package lookup fails, it
 * returns an empty string. Each non-null signature is logged at info level.
 */
package com.telnelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

public class AppSignature {
	public static String getAppSignature(Context context) {
		PackageManager pkgMgr = context.getPackageManager();
		PackageInfo sys;
		try {
			sys = pkgMgr.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] sign = sys.signatures;
			for (Signature signature : sign) {
				if (signature != null) {
					Log.i("AppUtils",
							"signature:" + signature.toCharsString());
					String tmp = signature.toCharsString();
					// Signatures of any other length are skipped.
					if (tmp.length() == 1790) {
						return tmp;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

}
