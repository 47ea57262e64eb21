/*
 * Lays out children like a LinearLayout, but gives the same measure spec to both dimensions so the
 * result is square. With measureType 1 (the default) the width spec is used for both; any other
 * value uses the height spec.
 */
package com.telnelor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SqureLinearLayout extends LinearLayout {

    final int widthMode = 1;
    final int heightMode = 2;
    int measureType = widthMode;

    /**
     * This four-argument super constructor exists only from Lollipop on, so it must be called only
     * on those API levels.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public SqureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SqureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SqureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SqureLinearLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    /**
     * The new mode takes effect on the next measure pass; this method does not request a layout by
     * itself.
     */
    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.measureType == widthMode) {
            // Example: a width spec of at most 480 px and a height spec of exactly 200 px give
            // both dimensions the at-most-480 constraint; the 200 px height is ignored.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
