/*
 * Gathers device identifiers from the telephony service and build info once per process. Turns
 * them into a URL-encoded, query-style string that stays cached until clearCache. getSoftInfo
 * triggers collection on first use. collect needs SdkConfig.app to be set, and a failure leaves
 * the fields at their empty defaults.
 */
package com.telnelor.adconfig;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnelor.util.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo {

    private static String imsi = "";
    private static String imei = "";
    private static String adv = "";
    private static String ua = "";
    private static String cachedInfo = null;
    private static boolean collected = false;

    private static void collect() {
        try {
            if (collected)
                return;
            // Set before the lookups, so a failure part-way through is not retried and the values
            // read before it are kept.
            collected = true;
            TelephonyManager telephonyManager = (TelephonyManager) SdkConfig.app.getSystemService(Context.TELEPHONY_SERVICE);

            String imeiTmp = telephonyManager.getDeviceId();
            String imsiTmp = telephonyManager.getSimSerialNumber();
            // Empty results keep the empty-string defaults.
            if (!TextUtils.isEmpty(imsiTmp))
                imsi = imsiTmp;
            if (!TextUtils.isEmpty(imeiTmp))
                imei = imeiTmp;
            adv = String.valueOf(Build.VERSION.SDK_INT);
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand))
                ua = brand;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops any older string so the next build uses the freshly collected values.
        clearCache();
    }

    public static String getSoftInfo() {
        String result = cachedInfo;
        if (TextUtils.isEmpty(result)) {
            collect();
            StringBuilder builder = new StringBuilder();
            // Example: imei 123, no SIM serial, brand abc, SDK 30 give
            // "&imei=123&imsi=&ua=abc&adv=30" before encoding.
            appendParam(builder, "&imei=%s", imei);
            appendParam(builder, "&imsi=%s", imsi);
            appendParam(builder, "&ua=%s", ua);
            appendParam(builder, "&adv=%s", adv);
            result = builder.toString();
            LogHelper.debugLog("", "getSoftInfo:" + result);
            try {
                // Encoding turns the separators into %26 and %3D; if encoding failed, the plain
                // string would be kept.
                result = URLEncoder.encode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Cached whether freshly built or reused, so collection and formatting run once until
        // clearCache.
        cachedInfo = result;
        return cachedInfo;
    }

    private static void appendParam(StringBuilder builder, String pattern, String value) {
        // Separators in values would break the query-style string
        if (value != null)
            value = value.replace("&", "_").replace("=", "_");
        builder.append(String.format(pattern, value));
    }


    public static void clearCache() {
        cachedInfo = null;
    }
}
