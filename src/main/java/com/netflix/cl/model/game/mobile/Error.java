/*
 * Carries an error's message, its code, a user-visibility flag and a nested cause, and adds them
 * to the parent Data JSON. Static key names are filled at class load by initKeys and read by
 * toJSONObject.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * A generic error model for errors on a mobile platform
 * 
 *
 */
public class Error extends Data {

    static String userVisibleKey;
    static String errorStringKey;
    static String codeKey;
    static String causeKey;

    static {
        AppTamperingType.keySeed = 5112;
        initKeys(false);
    }

    private Boolean userVisible;
    private String errorString;
    private String code;
    /**
     * Fully qualified because this class's own name Error hides the other type; the cause is the
     * com.netflix.cl.model type, not this class.
     */
    private com.netflix.cl.model.Error cause;

	public Error(String errorString, String code, Boolean userVisible, com.netflix.cl.model.Error cause) {
		this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.cause = cause;
	}

    // Decodes the JSON key names
    public static void initKeys(boolean keep) {
        if (keep) {
            initKeys(false);
        }

        userVisibleKey = AppTamperingType.decode("");
        errorStringKey = AppTamperingType.decode("");
        codeKey = AppTamperingType.decode("");
        causeKey = AppTamperingType.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The two Strings go through the string helper, while the Boolean flag and the nested
        // cause go through the object helper.
        ExtCLUtils.addStringToJson(json, errorStringKey, this.errorString);
        ExtCLUtils.addStringToJson(json, codeKey, this.code);
        ExtCLUtils.addObjectToJson(json, userVisibleKey, this.userVisible);
        ExtCLUtils.addObjectToJson(json, causeKey, this.cause);
        return json;
    }

}
