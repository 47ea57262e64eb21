/*
 * Stand-in for the ad SDK's banner view (an ad service is not rebuilt here). It shows a plain
 * placeholder strip and loads nothing.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private static String appSid;
    private final String slotId;
    private AdViewListener listener;

    public AdView(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
