/*
 * Operation that serializes by appending itself to a JSON array the caller passes in.
 */
package com.netflix.cl.model.envelope;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * An {@link Operation} that writes itself as one entry of a JSON array.
 */
public interface SimpleOperation extends Operation {
    JSONArray addItself(JSONArray array) throws JSONException;
}
