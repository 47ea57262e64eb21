package com.telnelor.smartti.activity;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.repository.FeedbackRepository;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

/**
 * Passes false to FeedbackRepository.load, unlike the load and reload tasks, which pass true.
 */
class FeedbackRefreshTask extends AsyncTask {
    final FeedbackActivity activity;

    final FeedbackMessage collection;

    FeedbackRefreshTask(FeedbackActivity feedbackActivity, FeedbackMessage collection) {
        this.activity = feedbackActivity;
        this.collection = collection;
    }

    @Override
    public void onResult(Response response, Object result) {
        onCollectionLoaded(response, (FeedbackMessage) result);
    }

    @Override
    public Object doInBackground() {
        return loadCollectionCache();
    }

    public FeedbackMessage loadCollectionCache() {
        return FeedbackRepository.load(collection, false);
    }

    public void onCollectionLoaded(Response<FeedbackMessage> response, FeedbackMessage result) {
        // A null result leaves the list as it is. Otherwise the adapter is told to redraw.
        if (result != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
