/*
 * Caches the MD5 hex digest of DeviceInfo.getSoftInfo() in a static field, so the device string is
 * hashed once and the same digest is reused.
 */
package com.telnelor.smartti;

import android.text.TextUtils;

import com.telnelor.adconfig.Md5;
import com.telnelor.model.UserProfile;

public class EncryptedSoftInfo {
    private static String encryptedSoftInfo;
    private static UserProfile cachedProfile;

    public static String getEncryptedSoftInfo() {
        String result;
        // The digest is recomputed only while empty, so it stays fixed even if DeviceInfo's cache
        // is cleared later.
        if (TextUtils.isEmpty(encryptedSoftInfo)) { // empty string or null
            result = Md5.md5Hex(DeviceInfo.getSoftInfo());
            encryptedSoftInfo = result;
        } else {
            result = encryptedSoftInfo;
        }
        return result;
    }

    /**
     * Uses the profile name when cachedProfile is set, otherwise the value from
     * getEncryptedSoftInfo().
     */
    public static String getCachedSoftInfo() {
        UserProfile profile = cachedProfile;
        String result;

        if (profile != null) {
            result = profile.name;
        } else {
            result = getEncryptedSoftInfo();
        }
        return result;
    }

}
