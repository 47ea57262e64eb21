package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;

/**
 * The same load as FeedbackLoadTask, also passing true to FeedbackRepository.load.
 */
class FeedbackReloadTask extends AsyncTask {
    final FeedbackActivity activity;
    final FeedbackMessage collection;

    FeedbackReloadTask(FeedbackActivity feedbackActivity, FeedbackMessage collection) {
        this.activity = feedbackActivity;
        this.collection = collection;
    }

    @Override
    public Object doInBackground() {
        return reloadCollection();
    }

    public FeedbackMessage reloadCollection() {
        return FeedbackRepository.load(collection, true);
    }
}
