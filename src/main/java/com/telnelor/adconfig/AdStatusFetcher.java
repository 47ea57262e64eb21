/*
 * Loads the ad configuration from a remote server at most once per calendar day and keeps the raw
 * reply in preferences. fetch hands requestStatus to HttpManager with an AdStatusCallback that
 * publishes the result. getStatus reads the stored reply back and falls back to a default
 * instance. The reply and its date are kept under two preference keys, and the static requesting
 * flag turns away a second request while one runs.
 */
package com.telnelor.adconfig;

import com.telnelor.http.HttpManager;
import com.telnelor.smartti.PrefsHelper;
import com.telnelor.util.DateUtils;
import com.telnelor.util.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatusFetcher {

    /**
     * Set while requestStatus runs and reset in its finally block.
     */
    static boolean requesting = false;

    // The ad-config server's base address is a setting; the system property points it elsewhere
    static String baseUrl() {
        return System.getProperty("smartti.ad.base", "http://203.0.113.1:8599");
    }

    /**
     * Returns null for a null reply, text that is not JSON, or a code other than 200; otherwise
     * builds the status from the reply's "result" object.
     */
    private static AdStatus parseStatus(String response) {
        AdStatus status = null;
        if (response != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ResponseParser.isSuccess(json)) {
                status = JsonModel.parse(AdStatus.class, ResponseParser.getResult(json));
            }
        }
        return status;
    }

    public static AdStatus getStatus() {
        final AdStatus status = parseStatus(PrefsHelper.getString("more_app_status2"));
        // A missing, unparseable or unsuccessful stored reply gives a fresh AdStatus with default
        // fields.
        return status == null ? new AdStatus() : status;
    }

    public interface StatusCallback {

        void onLoaded();
    }

    public static void fetch(StatusCallback callback) {
        HttpManager.getInstance().execute(new StatusRequestHandler(), new AdStatusCallback(callback));
    }

    /**
     * Returns null when skipped, because a request is already running or today's fetch is done,
     * and also on any failure; AdStatusCallback then keeps the current status.
     */
    static AdStatus requestStatus() {
        AdStatus status = null;
        // Checked before the try, so a request turned away here leaves the running one's flag set.
        if (requesting)
            return null;
        requesting = true;
        try {
            // The config is requested at most once per day
            String lastDate = PrefsHelper.getString("more_app_status_date2");
            String day = DateUtils.formatNow("yyyyMMdd");
            if (day.equals(lastDate))
                return null;

            try {
                // The reply to this first post is only logged, and a failure is swallowed so the
                // config request still runs.
                final String response = HttpClient.post(baseUrl() + "/actg2/?type=102", new SdkParams().toJson().toString());
                LogHelper.infoLog("AdStatusRequest", "HOST_USER_REPORT:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The previously stored status is sent as the body of the config request.
            AdStatus adStatus = getStatus();
            final String response2 = HttpClient.post(baseUrl() + "/actg2/?type=301", adStatus.toJson().toString());
            LogHelper.infoLog("AdStatusRequest", "HOST_AD_CONFIG:" + response2);

            // Only a successful reply is stored and marks today as done, so a failed one is
            // retried on the next call the same day.
            if (ResponseParser.isSuccess(HttpClient.parseJson(response2))) {
                PrefsHelper.putString("more_app_status2", response2);
                PrefsHelper.putString("more_app_status_date2", day);
            }
            status = parseStatus(response2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            requesting = false;
        }
        return status;
    }
}
