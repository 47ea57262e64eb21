package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;

/**
 * Loads the feedback message off the main thread, passing true to FeedbackRepository.load. This
 * class does not override onResult.
 */
class FeedbackLoadTask extends AsyncTask<FeedbackMessage> {
    final FeedbackActivity activity;
    final FeedbackMessage message;

    FeedbackLoadTask(FeedbackActivity feedbackActivity, FeedbackMessage message) {
        activity = feedbackActivity;
        this.message = message;
    }

    @Override
    public FeedbackMessage doInBackground() {
        return loadMessage();
    }

    public FeedbackMessage loadMessage() {
        return FeedbackRepository.load(message, true);
    }
}
