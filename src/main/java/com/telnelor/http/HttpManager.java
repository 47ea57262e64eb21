/*
 * Keeps one shared manager, created lazily under the class lock, that runs request handlers as
 * tasks on its own cached thread pool instead of the single task thread. Requests can therefore
 * run in parallel and never wait behind other queued tasks. Each handler's return value is cast to
 * the listener's type, and the task's result and error are rewrapped into this package's Response
 * and delivered on the main thread.
 */
package com.telnelor.http;

import com.telnelor.task.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs request handlers off the main thread, apart from the app's other tasks, and hands each
 * result to its listener on the main thread.
 */
public class HttpManager {
    private static HttpManager instance;

    /**
     * A cached pool adds a thread whenever all of its threads are busy, so concurrent requests do
     * not queue behind one another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public interface RequestHandler {
        Object doInBackground(Request request);
    }

    public interface ResponseListener<T> {
        void onResult(Response<T> response, T result);
    }

    public static class Request {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public <T> void execute(final RequestHandler requestHandler, final ResponseListener<T> listener) {
        new AsyncTask<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T doInBackground() {
                // Erasure means this cast is not checked here; a value of the wrong type fails
                // only where the listener uses it as T.
                return (T) requestHandler.doInBackground(new Request());
            }

            @Override
            public void onResult(com.telnelor.task.Response<T> response, T result) {
                // With no listener, the request still runs and its result is dropped.
                if (listener != null) {
                    // The task's Response is rewrapped so that listeners get this package's
                    // Response type, which carries the same result and error.
                    listener.onResult(new Response<T>(result, response.error), result);
                }
            }
        }.executeOn(executor);
    }
}
