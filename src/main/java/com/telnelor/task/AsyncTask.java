package com.telnelor.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on one background thread, tasks in the order they were started, and hands
 * the result to onResult on the main thread. An exception in doInBackground gives a null result.
 */
public abstract class AsyncTask<T> {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public abstract T doInBackground();

    public void onResult(Response<T> response, T result) {
    }

    public void execute() {
        executeOn(executor);
    }

    public void executeOn(Executor executor) {
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Throwable error = null;
                try {
                    result = doInBackground();
                } catch (Throwable e) {
                    e.printStackTrace();
                    error = e;
                }
                final Response<T> response = new Response<T>(result, error);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(response, response.result);
                    }
                });
            }
        });
    }
}
