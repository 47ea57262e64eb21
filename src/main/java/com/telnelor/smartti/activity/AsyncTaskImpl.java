package com.telnelor.smartti.activity;

import com.telnelor.task.AsyncTask;

/**
 * Runs doTask off the main thread.
 */
abstract class AsyncTaskImpl extends AsyncTask<Object> {

    protected abstract void doTask();

    @Override
    public Object doInBackground() {
        doTask();
        return null;
    }
}
