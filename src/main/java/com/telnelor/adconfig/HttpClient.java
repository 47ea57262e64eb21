/*
 * Performs blocking HTTP calls through one shared OkHttpClient and returns the body text. Each
 * call carries version_code and uid headers taken from SdkConfig. Network errors are logged and
 * give null, and JSON parsing of replies is a separate helper.
 */
package com.telnelor.adconfig;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls so its connections and threads are reused.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static String post(String url, String json) {
        String result = null;
        // A null body turns the call into a GET on the same url.
        if (json == null) {
            result = get(url);
        } else {
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
            // Both headers read SdkConfig, so SdkConfig.init should run before the first call.
            Request request = new Request.Builder()
                    .addHeader("version_code", String.valueOf(SdkConfig.versionCode))
                    .addHeader("uid", SdkConfig.uid)
                    .url(url)
                    .post(body)
                    .build();
            try {
                // execute blocks the calling thread, and Android rejects network calls on the main
                // thread.
                Response response = client.newCall(request).execute();
                // The body is returned whatever the status code; only an IOException leads to
                // null.
                result = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null for null input or for text that is not a JSON object.
     */
    public static JSONObject parseJson(String json) {
        JSONObject result = null;
        if (json != null) {
            try {
                result = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static String get(String url) {
        Request request = new Request.Builder()
                .addHeader("version_code", String.valueOf(SdkConfig.versionCode))
                .addHeader("uid", SdkConfig.uid)
                .url(url)
                .build();
        String result = null;
        try {
            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
