package com.telnelor.util;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class LayoutUtils {

    /**
     * A null view is ignored.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setOnClickListener(View.OnClickListener listener, View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setupPanel(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    public static float dp2px(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * The distance from the baseline to the bottom of the text, so text can be placed by its box.
     */
    public static float getTextOffset(Paint paint) {
        return paint.getFontMetrics().descent;
    }
}
