/*
 * Scroll listener on TianziActivity's scroll view that picks which copy of the clue panel is
 * shown. Once scrolled down, the top copy appears as well; back at the top, only the inline panel
 * is left.
 */
package com.telnelor.smartti.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telnelor.util.LayoutUtils;

class TianziScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final TianziActivity activity;

    TianziScrollListener(TianziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = activity.scrollView.getScrollY();
        // Any positive offset shows both panels. At exactly 0 the top copy is removed with GONE. A
        // negative offset matches neither branch and leaves visibility as it was.
        if (scrollY > 0) {
            LayoutUtils.setVisibility(activity.tipPanelTop, View.VISIBLE);
            LayoutUtils.setVisibility(activity.tipPanel, View.VISIBLE);
        } else if (scrollY == 0) {
            LayoutUtils.setVisibility(activity.tipPanelTop, View.GONE);
            LayoutUtils.setVisibility(activity.tipPanel, View.VISIBLE);
        }
    }
}
