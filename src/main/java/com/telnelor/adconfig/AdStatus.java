/*
 * Adds one integer, "ad_open", to the shared SDK parameters; it is written after the parent's
 * fields and read after them.
 */
package com.telnelor.adconfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatus extends SdkParams {

    private static final long serialVersionUID = 8832353135402106579L;

    public int adOpen = 0;


    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        json.put("ad_open", adOpen);
        return json;
    }

    @Override
    protected void fromJson(JSONObject json) {
        super.fromJson(json);
        // optInt gives 0 when the key is absent, the same as the field's default.
        adOpen = json.optInt("ad_open");
    }
}
