/*
 * Holds a caught exception as data and writes it as JSON under keys set when the class loads. Its
 * cause is another Error, so a chain of causes is held as a linked list that ends at a null cause.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An exception as client-logging data: where it was caught, its class, message and stack, and its cause.
 */
public class Error extends Data {

    static String sourceKey;
    static String typeKey;
    static String messageKey;
    static String stackKey;
    static String causeKey;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        sourceKey = ErrorDetails.sw("");
        typeKey = ErrorDetails.sw("");
        messageKey = ErrorDetails.sw("");
        stackKey = ErrorDetails.sw("");
        causeKey = ErrorDetails.sw("");
    }

    private final String source;
    private final String type;
    private final String message;
    private final String stack;
    private final Error cause;

    /**
     * Within this package the name Error means this class; code here that needs java.lang.Error
     * must name it in full.
     */
    public Error(String source, String type, String message, String stack, Error cause) {
        this.source = source;
        this.type = type;
        this.message = message;
        this.stack = stack;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, sourceKey, source);
        ExtCLUtils.addStringToJson(obj, typeKey, type);
        ExtCLUtils.addStringToJson(obj, messageKey, message);
        ExtCLUtils.addStringToJson(obj, stackKey, stack);
        ExtCLUtils.addObjectToJson(obj, causeKey, cause);
        return obj;
    }

    @Override
    public String toString() {
        // Falls back to Object's default text when the JSON cannot be built, so toString never
        // throws a JSONException.
        try {
            return toJSONObject().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }
}
