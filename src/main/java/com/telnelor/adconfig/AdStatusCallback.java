/*
 * Receives the result of a background status request, stores a non-null status in
 * SdkConfig.status, then notifies the caller.
 */
package com.telnelor.adconfig;

import com.telnelor.http.HttpManager;
import com.telnelor.http.Response;

final class AdStatusCallback implements HttpManager.ResponseListener<AdStatus> {
    final AdStatusFetcher.StatusCallback callback;

    AdStatusCallback(AdStatusFetcher.StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Response<AdStatus> response, AdStatus status) {
        // A null result leaves the status already in place.
        if (status != null) {
            SdkConfig.status = status;
        }

        // Runs even when nothing new was stored.
        if (callback != null)
            callback.onLoaded();
    }
}
