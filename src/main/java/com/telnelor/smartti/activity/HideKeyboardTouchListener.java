/*
 * Touch handler in QuizActivity that hides the soft keyboard of answerInput whenever the watched
 * view is touched.
 */
package com.telnelor.smartti.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telnelor.util.KeyboardUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final QuizActivity activity;

    HideKeyboardTouchListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(activity, activity.answerInput);
        // Returning false leaves the touch unconsumed, so the view's own scrolling and click
        // handling still run.
        return false;
    }
}
