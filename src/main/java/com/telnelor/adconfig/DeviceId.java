/*
 * Derives a device uid as the MD5 hex of the collected device info and caches it for the process.
 */
package com.telnelor.adconfig;

import android.text.TextUtils;

public class DeviceId {

    private static String cachedUid;

    public static String getUid() {
        if (TextUtils.isEmpty(cachedUid))
            cachedUid = Md5.md5Hex(DeviceInfo.getSoftInfo());
        return cachedUid;
    }
}
