/*
 * Sets up and places Baidu banner ads. init picks one of two sets of app and slot ids from the ad
 * flags in SdkConfig.status and registers the app id with the SDK once. addBanner calls init
 * before it builds an AdView for the banner slot and pins it full-width to the bottom of a
 * container.
 */
package com.telnelor.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;
import com.telnelor.adconfig.AdStatus;
import com.telnelor.adconfig.SdkConfig;
import com.telnelor.smartti.ApplicationImpl;

public class BannerAdManager {
	
	/**
	 * Set only after a status was found, so init keeps retrying on later calls while
	 * SdkConfig.status is null.
	 */
	private static boolean initialized = false;

	/**
	 * Public and reassigned by init; addBanner reads bannerSlotId when it creates the view.
	 */
	public static String initAppSid = "YOUR_APP_SID";
	public static String bannerSlotId = "YOUR_BANNER_PLACE_ID";
	public static String secondSlotId = "YOUR_SECOND_PLACE_ID";
	public static String thirdSlotId = "YOUR_THIRD_PLACE_ID";

	public static void init() {
		if (initialized) {
			return;
		}

		AdStatus status = SdkConfig.status;
		if (status == null) {
			return ;
		}

		// Bit 2 of the ad flags selects the alternative set of ids
		if((status.adOpen & 2) == 2){
			initAppSid = "YOUR_ALT_APP_SID";
			bannerSlotId = "YOUR_ALT_BANNER_PLACE_ID";
			secondSlotId = "YOUR_ALT_SECOND_PLACE_ID";
			thirdSlotId = "YOUR_ALT_THIRD_PLACE_ID";
		} else {
			initAppSid = "YOUR_APP_SID";
			bannerSlotId = "YOUR_BANNER_PLACE_ID";
			secondSlotId = "YOUR_SECOND_PLACE_ID";
			thirdSlotId = "YOUR_THIRD_PLACE_ID";
		}

		initialized = true;
		AdView.setAppSid(ApplicationImpl.getInstance(), initAppSid);
	}

	public static void addBanner(RelativeLayout adContainer, Activity activity) {
		// If init returned early because no status exists, the AdView is built with whatever ids
		// the static fields hold at that point.
		init();

		// 设置ActionBar背景色
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
		// 动态创建BannerView对象
		AdView adView = new AdView(activity, bannerSlotId);
		adView.setListener(new AdLogListener());

		int bannerHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adContainer.addView(adView, adParams);
	}

}
