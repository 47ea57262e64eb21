/*
 * Positive-button handler that closes its dialog and then passes the FeedbackMessage captured at
 * construction to FeedbackActivity.resend.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.ui.CustomDialog;

class ConfirmItemDeleteListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final CustomDialog dialog;
    final FeedbackMessage message;

    ConfirmItemDeleteListener(FeedbackActivity feedbackActivity, CustomDialog customDialog,
                              FeedbackMessage message) {
        this.activity = feedbackActivity;
        this.dialog = customDialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.resend(message);
    }
}
