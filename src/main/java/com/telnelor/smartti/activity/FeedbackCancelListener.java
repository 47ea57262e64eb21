/*
 * Dialog button handler for FeedbackActivity whose click only dismisses the CustomDialog it was
 * built with; the activity reference is kept but not used here.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.ui.CustomDialog;

class FeedbackCancelListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final CustomDialog dialog;

    FeedbackCancelListener(FeedbackActivity feedbackActivity, CustomDialog customDialog) {
        activity = feedbackActivity;
        dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
