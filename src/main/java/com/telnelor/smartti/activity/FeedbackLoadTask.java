package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;

/**
 * Loads the feedback collection off the main thread, passing true to FeedbackRepository.load. This
 * class does not override onResult.
 */
class FeedbackLoadTask extends AsyncTask {
    final FeedbackActivity activity;
    final FeedbackMessage collection;

    FeedbackLoadTask(FeedbackActivity feedbackActivity, FeedbackMessage collection) {
        activity = feedbackActivity;
        this.collection = collection;
    }

    @Override
    public Object doInBackground() {
        return loadCollection();
    }

    public FeedbackMessage loadCollection() {
        return FeedbackRepository.load(collection, true);
    }
}
