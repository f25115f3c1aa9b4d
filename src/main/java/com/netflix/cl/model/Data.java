/*
 * Gives every value object an empty JSON object to start from; subclasses call it, then add their
 * own fields.
 */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of the value objects carried inside contexts and events; subclasses add their fields.
 */
public abstract class Data implements JsonSerializer {

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject();
    }
}
