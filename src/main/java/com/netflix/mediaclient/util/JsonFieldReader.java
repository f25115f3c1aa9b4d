/*
 * Reads typed fields from a JSONObject. A null object, a missing key and a JSON null are treated
 * alike, and each reader returns its fallback for them.
 */
package com.netflix.mediaclient.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a field of a JSON object, with a fallback when the object or the field is absent. */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    /** The string under [key], or [fallback] if there is none (or it is JSON null). */
    public static String readString(JSONObject json, String key, String fallback) throws JSONException {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return fallback;
        }
        // A value of another type is left to JSONObject's getter, which converts what it can and
        // throws JSONException otherwise.
        return json.getString(key);
    }

    /** The boolean under [key], or false if there is none. */
    public static boolean readBoolean(JSONObject json, String key) throws JSONException {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return false;
        }
        return json.getBoolean(key);
    }

    /** The int under [key], or 0 if there is none. */
    public static int readInt(JSONObject json, String key) throws JSONException {
        // For example, {"n": null} and {} both give 0 here, so a stored 0 cannot be told apart
        // from an absent field.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return 0;
        }
        return json.getInt(key);
    }

    /** The object under [key], or null if there is none. */
    public static JSONObject readObject(JSONObject json, String key) throws JSONException {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.getJSONObject(key);
    }
}
