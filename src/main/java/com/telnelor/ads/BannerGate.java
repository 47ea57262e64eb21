/*
 * Shows a banner in the given container and makes the container visible, but only when the
 * container is non-null and the lowest bit of the ad flags in SdkConfig.status is set.
 */
package com.telnelor.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnelor.adconfig.AdStatus;
import com.telnelor.adconfig.SdkConfig;
import com.telnelor.util.LayoutUtils;

public class BannerGate {
    public static void showBannerIfEligible(RelativeLayout adContainer, Activity activity) {
        if (adContainer == null) {
            return;
        }
        AdStatus status = SdkConfig.status;
        if (status != null && ((status.adOpen & 1) == 1 || (status.adOpen & 1) == 2)) {
            BannerAdManager.addBanner(adContainer, activity);
            LayoutUtils.setVisibility(adContainer, View.VISIBLE);
        }
    }
}
