package com.telnelor.task;

/**
 * A task whose background part may be left to the subclass; the result goes to onPostExecute.
 */
public class BackgroundTask<T> extends AsyncTask<T> {

    @Override
    public T doInBackground() {
        return null;
    }

    @Override
    public void onResult(Response<T> response, T result) {
        onPostExecute(response, result);
    }

    public void onPostExecute(Response<T> response, T result) {
    }
}
