/*
 * Background task that loads a feedback message through FeedbackRepository.load with the flag set
 * to true. This class overrides only doInBackground, so no result handling of its own runs for the
 * activity.
 */
package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;

class FeedbackReloadTask extends AsyncTask<FeedbackMessage> {
    final FeedbackActivity activity;
    final FeedbackMessage message;

    FeedbackReloadTask(FeedbackActivity feedbackActivity, FeedbackMessage message) {
        this.activity = feedbackActivity;
        this.message = message;
    }

    @Override
    public FeedbackMessage doInBackground() {
        return reloadMessage();
    }

    public FeedbackMessage reloadMessage() {
        return FeedbackRepository.load(message, true);
    }
}
