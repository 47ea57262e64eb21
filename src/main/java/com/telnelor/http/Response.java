package com.telnelor.http;

/**
 * The outcome of a request: its result, or the error that stopped it.
 */
public class Response<T> extends com.telnelor.task.Response<T> {

    public Response(T result, Throwable error) {
        super(result, error);
    }
}
