package com.telnelor.task;

/**
 * The outcome of a task: its result, or the error that stopped it.
 */
public class Response<T> {
    public final T result;
    public final Throwable error;

    public Response(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }
}
