/*
 * Reads the server's reply envelope: success means a numeric "code" of 200, and the payload sits
 * under "result".
 */
package com.telnelor.adconfig;

import org.json.JSONObject;

public class ResponseParser {

    public static boolean isSuccess(JSONObject json) {
        return json != null && json.optInt("code") == 200;
    }

    public static JSONObject getResult(JSONObject json) {
        return json == null ? null : json.optJSONObject("result");
    }
}
