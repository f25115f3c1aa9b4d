/*
 * Gives every context and event an id and a list of type names, and writes both to JSON under keys
 * set when the class loads.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of contexts and events: an id and the list of context types, the most derived first.
 */
public abstract class ContextType implements JsonSerializer {

    static String typeKey;
    static String idKey;

    static {
        // Runs at class load, so the keys are set before any object is written.
        initContextTypeKeys(false);
    }

    public static void initContextTypeKeys(boolean resetRequired) {
        if (resetRequired) {
            initContextTypeKeys(false);
        }
        typeKey = ErrorDetails.sw("");
        idKey = ErrorDetails.sw("");
    }

    /** Id given when the object is prepared for sending; 0 until then. */
    protected long id;

    /** Context types; each constructor adds its own, so the most derived one ends up first. */
    protected final List<String> types = new ArrayList<>();

    public long getId() {
        return id;
    }

    /**
     * Returns the live list, so changes made through it show in the JSON.
     */
    public List<String> getTypes() {
        return types;
    }

    /**
     * Inserts at the front: a base constructor adding A and then a subclass adding B leaves [B,
     * A].
     */
    public void addContextType(String type) {
        types.add(0, type);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(typeKey, new JSONArray(types));
        obj.put(idKey, id);
        return obj;
    }

    protected static void addStringToJson(JSONObject obj, String key, String value) {
        ExtCLUtils.addStringToJson(obj, key, value);
    }

    protected static void addJsonSerializerToJson(JSONObject obj, String key, JsonSerializer value) {
        ExtCLUtils.addObjectToJson(obj, key, value);
    }
}
