/*
 * Holds process-wide SDK settings in static fields that init fills from the Application and its
 * package info. init creates a Handler, so it must run on a thread with a Looper. It should also
 * run before other code reads uid, versionCode or channel.
 */
package com.telnelor.adconfig;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public class SdkConfig {
    public static Application app;
    public static Handler handler;
    public static String uid;
    public static int versionCode = 1;
    public static int channel = 100;
    public static int sdkInt = 0;

    public static void init(Application application) {
        app = application;
        SdkConfig.handler = new Handler();
        try {
            // DeviceId reads app through DeviceInfo, which is why app is set first.
            SdkConfig.uid = DeviceId.getUid();
            SdkConfig.sdkInt = Build.VERSION.SDK_INT;
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Without meta-data the channel keeps its default.
            if (metaData != null)
                channel = metaData.getInt("apk_chanel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Starts from the stored reply so a status is available before any fetch.
        status = AdStatusFetcher.getStatus();
        loadConfig();
    }

    public static void loadConfig() {

    }

    /**
     * Replaced by AdStatusCallback whenever a fetch returns a status.
     */
    public static AdStatus status;
}
