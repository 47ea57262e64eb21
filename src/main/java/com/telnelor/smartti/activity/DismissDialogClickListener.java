/*
 * Result-dialog handler that only closes QuizActivity.resultDialog, keeping the current question
 * on screen.
 */
package com.telnelor.smartti.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final QuizActivity activity;

    DismissDialogClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
    }
}
