/*
 * Adapts AdStatusFetcher.requestStatus to HttpManager's handler interface, returning the fetched
 * status or null.
 */
package com.telnelor.adconfig;

import com.telnelor.http.HttpManager;

final class StatusRequestHandler implements HttpManager.RequestHandler {

    @Override
    public Object doInBackground(HttpManager.Request request) {
        return handle(request);
    }

    public AdStatus handle(HttpManager.Request request) {
        // The request argument is not used.
        return AdStatusFetcher.requestStatus();
    }
}
