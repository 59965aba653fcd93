package com.quanotix.trusteeship;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose null values read as "" instead of "null", for filling form fields.
 */
public class JSONObjectForNull extends JSONObject {

    public JSONObjectForNull(String json) throws JSONException {
        super(json);
    }

    /**
     * A missing key still throws.
     */
    @Override
    public String getString(String name) throws JSONException {
        // get throws for a missing key. A stored JSONObject.NULL is checked by identity.
        return get(name) == NULL ? "" : super.getString(name);
    }

    @Override
    public String optString(String name) {
        // isNull is also true for a missing key, which therefore reads as "".
        return isNull(name) ? "" : super.optString(name);
    }
}
