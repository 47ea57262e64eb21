/*
 * Common request fields sent to the server, serialised to and read from snake_case JSON keys.
 */
package com.telnelor.adconfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkParams extends JsonModel {

    private static final long serialVersionUID = 5143761113553765295L;
    /**
     * Copied from SdkConfig when the object is created, so instances made before init hold version
     * 1, channel 100 and sdk 0.
     */
    public int vCode = SdkConfig.versionCode;
    public int channel = SdkConfig.channel;
    public int sdkApi = SdkConfig.sdkInt;
    public int gameId = 8000;
    public int coinsType = 0;

    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("v_code", vCode);
        json.put("channel", channel);
        json.put("sdk_api", sdkApi);
        json.put("game_id", gameId);
        json.put("coins_type", coinsType);
        return json;
    }

    @Override
    protected void fromJson(JSONObject json) {
        // Absent keys become 0, not the defaults set at construction.
        vCode = json.optInt("v_code");
        channel = json.optInt("channel");
        sdkApi = json.optInt("sdk_api");
        gameId = json.optInt("game_id");
        coinsType = json.optInt("coins_type");
    }
}
