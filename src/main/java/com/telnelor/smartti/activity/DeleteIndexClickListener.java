/*
 * Dialog button handler for one list entry. It dismisses the dialog, then calls
 * FeedbackActivity.deleteItem with both the dialog and the index fixed when the listener was
 * built, so the index is the position at creation time, not at click time.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.ui.CustomDialog;

class DeleteIndexClickListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final CustomDialog dialog;
    final int index;

    DeleteIndexClickListener(FeedbackActivity activity, CustomDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteItem(dialog, index);
    }
}
