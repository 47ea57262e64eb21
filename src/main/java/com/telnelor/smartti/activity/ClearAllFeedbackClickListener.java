/*
 * Handles the clear-all-feedback button by building a new confirmation dialog on every click.
 * Delete is wired to ConfirmDeleteFeedbackListener and cancel to CancelDeleteFeedbackListener;
 * both get this listener and the same dialog. The confirm listener reaches the FeedbackActivity
 * through this listener's activity field.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.smartti.R;
import com.telnelor.ui.CustomDialog;

class ClearAllFeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    ClearAllFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CustomDialog dialog = new CustomDialog(activity);

        dialog.setMessage(activity.getString(R.string.tip_feedback_delete_all));
        View.OnClickListener ok = new ConfirmDeleteFeedbackListener(this, dialog);
        View.OnClickListener close = new CancelDeleteFeedbackListener(this, dialog);

        dialog.setPositiveButton(activity.getString(R.string.delete), ok);
        dialog.setNegativeButton(activity.getString(R.string.cancel), close);

        dialog.show();
    }
}
