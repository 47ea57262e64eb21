package com.telnelor.adconfig;

import com.telnelor.http.HttpManager;

final class StatusRequestHandler implements HttpManager.RequestHandler {

    @Override
    public Object doInBackground(HttpManager.Request2 request2) {
        return handle(request2);
    }

    public AdStatus handle(HttpManager.Request2 request2) {
        return AdStatusFetcher.requestStatus();
    }
}
