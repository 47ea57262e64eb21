/*
 * Negative-button handler of the clear-all-feedback dialog; a click only dismisses that dialog,
 * leaving the stored feedback and the list unchanged.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.ui.CustomDialog;

class CancelDeleteFeedbackListener implements View.OnClickListener {
    final ClearAllFeedbackClickListener clearListener;
    final CustomDialog dialog;

    CancelDeleteFeedbackListener(ClearAllFeedbackClickListener clearAllFeedbackClickListener,
                                 CustomDialog dialog) {
        clearListener = clearAllFeedbackClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
