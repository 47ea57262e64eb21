package com.telnelor.smartti;

import android.text.TextUtils;

import com.telnelor.adconfig.Md5;
import com.telnelor.model.UserProfile;

public class EncryptedSoftInfo {
    private static String encryptedSoftInfo;
    private static UserProfile encryptedCache;

    /**
     * Computed once from DeviceInfo.getSoftInfo() and then kept. A later
     * DeviceInfo.clearSoftInfoCache() does not refresh it.
     */
    public static String getEncryptedSoftInfo() {
        String result;
        if (TextUtils.isEmpty(encryptedSoftInfo)) { // empty string or null
            result = Md5.md5Hex(DeviceInfo.getSoftInfo());
            encryptedSoftInfo = result;
        } else {
            result = encryptedSoftInfo;
        }
        return result;
    }

    /**
     * Uses the profile name when encryptedCache is set, otherwise the value from
     * getEncryptedSoftInfo().
     */
    public static String getCachedSoftInfo() {
        UserProfile encoded = encryptedCache;
        String result;

        if (encoded != null) {
            result = encoded.name;
        } else {
            result = getEncryptedSoftInfo();
        }
        return result;
    }

}
