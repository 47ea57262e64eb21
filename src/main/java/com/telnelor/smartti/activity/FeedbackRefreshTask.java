/*
 * Background task for FeedbackActivity that loads a feedback message through FeedbackRepository
 * with a false flag. When the result arrives, it redraws the activity's list through the adapter.
 * The loaded object is not put into the list here; only a redraw is triggered.
 */
package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

class FeedbackRefreshTask extends AsyncTask<FeedbackMessage> {
    final FeedbackActivity activity;

    final FeedbackMessage message;

    FeedbackRefreshTask(FeedbackActivity feedbackActivity, FeedbackMessage message) {
        this.activity = feedbackActivity;
        this.message = message;
    }

    @Override
    public void onResult(Response<FeedbackMessage> response, FeedbackMessage result) {
        onMessageLoaded(response, result);
    }

    @Override
    public FeedbackMessage doInBackground() {
        return loadStoredMessage();
    }

    public FeedbackMessage loadStoredMessage() {
        // Passes false to FeedbackRepository.load, where FeedbackLoadTask and FeedbackReloadTask
        // pass true.
        return FeedbackRepository.load(message, false);
    }

    public void onMessageLoaded(Response<FeedbackMessage> response, FeedbackMessage result) {
        // A null result means nothing to show, so the list is not redrawn.
        if (result != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
