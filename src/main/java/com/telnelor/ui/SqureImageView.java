/*
 * Measures itself square by passing one measure spec for both dimensions: the width spec by
 * default (measureType 1), or the height spec for any other value. hasOverlappingRendering returns
 * false.
 */
package com.telnelor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageView extends ImageView {

    final int widthMode = 1;
    final int heightMode = 2;

    int measureType = widthMode;


    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SqureImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    /**
     * Any value other than 1 selects the height spec; for example, 2 uses the parent's height
     * constraint for both sides.
     */
    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.measureType == widthMode) {
            // With a width spec of exactly 300 px, the height is also offered exactly 300 px, so
            // the parent's height constraint is ignored.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework it may apply alpha directly to the drawing instead
        // of through an offscreen layer.
        return false;
    }
}
