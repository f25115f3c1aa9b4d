/*
 * Declares the one call that every model object implements to become JSON.
 */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A client-logging object that writes itself as a JSON object.
 */
public interface JsonSerializer {
    JSONObject toJSONObject() throws JSONException;
}
