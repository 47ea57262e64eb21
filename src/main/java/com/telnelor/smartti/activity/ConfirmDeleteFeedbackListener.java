/*
 * Delete-button handler of the clear-all dialog. It closes the dialog, removes the stored feedback
 * and empties the list on screen, reaching FeedbackActivity through the
 * ClearAllFeedbackClickListener that created it.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.EncryptedSoftInfo;
import com.telnelor.ui.CustomDialog;

class ConfirmDeleteFeedbackListener implements View.OnClickListener {
    final ClearAllFeedbackClickListener clearListener;
    final CustomDialog dialog;

    ConfirmDeleteFeedbackListener(ClearAllFeedbackClickListener clearAllFeedbackClickListener,
                                  CustomDialog dialog) {
        clearListener = clearAllFeedbackClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Stored rows are removed by the name that EncryptedSoftInfo.getCachedSoftInfo returns at
        // click time.
        FeedbackDao.deleteByName(EncryptedSoftInfo.getCachedSoftInfo());
        // The in-memory list is emptied before notifyDataSetChanged, so the adapter redraws an
        // empty list; the order of these two lines matters.
        clearListener.activity.items.clear();
        clearListener.activity.adapter.notifyDataSetChanged();
        // Runs last, so the clear button is refreshed against the list that is now empty.
        clearListener.activity.updateClearButton();
    }
}
