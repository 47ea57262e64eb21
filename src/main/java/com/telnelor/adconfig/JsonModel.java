/*
 * Base for models that fill themselves from JSON. parse creates an instance of the given class
 * through its no-argument constructor and lets the subclass's fromJson set the fields. Both
 * overloads return null rather than throwing for null input, bad JSON or a class that cannot be
 * instantiated.
 */
package com.telnelor.adconfig;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel implements Serializable{
    private static final long serialVersionUID = -5951264999900393983L;

    public static <T extends JsonModel> T parse(Class<T> type, String jsonText) {
        T obj = null;
        if (jsonText != null) {
            try {
                obj = parse(type, new JSONObject(jsonText));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Subclasses read their fields here; a thrown JSONException makes parse return null.
     */
    protected abstract void fromJson(JSONObject json) throws JSONException;

    public static <T extends JsonModel> T parse(Class<T> type, JSONObject json) {
        T obj = null;
        if (json != null) {
            try {
                // Needs an accessible no-argument constructor; otherwise newInstance throws and
                // parse returns null.
                obj = type.newInstance();
                obj.fromJson(json);
                return obj;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A partially filled instance is not returned
            obj = null;
        }
        return obj;
    }
}
