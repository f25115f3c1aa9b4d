/*
 * Holds the details of an error event and writes them as JSON; its sw method also supplies the key
 * texts of every model class here. Message, code and stack trace go through the string helper, the
 * flag through the object helper, and the details array through the array helper.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of an error reported with an error event: message, code, whether the player saw it,
 * a stack trace and further lines.
 */
public class ErrorDetails extends Data {

    static String messageKey;
    static String codeKey;
    static String userVisibleKey;
    static String stackTraceKey;
    static String detailsKey;

    static {
        initKeys(false);
    }

    /**
     * With resetRequired true the keys are set twice, the nested call first, ending in the same
     * state.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        messageKey = sw("");
        codeKey = sw("");
        userVisibleKey = sw("");
        stackTraceKey = sw("");
        detailsKey = sw("");
    }

    /** Stands where the blanked key texts are read; recovers no text. */
    public static String sw(String str) {
        return str;
    }

    private final String message;
    private final String code;
    private final Boolean userVisible;
    private final String stackTrace;
    /**
     * Stored without a copy, exactly as passed.
     */
    private final String[] details;

    public ErrorDetails(String message, String code, Boolean userVisible, String stackTrace, String[] details) {
        this.message = message;
        this.code = code;
        this.userVisible = userVisible;
        this.stackTrace = stackTrace;
        this.details = details;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, messageKey, message);
        ExtCLUtils.addStringToJson(obj, codeKey, code);
        ExtCLUtils.addObjectToJson(obj, userVisibleKey, userVisible);
        ExtCLUtils.addStringToJson(obj, stackTraceKey, stackTrace);
        ExtCLUtils.addStringArrayToJson(obj, detailsKey, details);
        return obj;
    }
}
