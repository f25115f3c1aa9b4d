/*
 * Models a cached preferred-language API request as an ApiRequestCached event that carries one
 * language code. Class loading fills the static key and context type before any instance exists.
 * The constructor then tags the event with that type, and toJSONObject appends the language code
 * to the JSON the parent builds.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetCached extends ApiRequestCached {
    static String contextType;
    static String languageCodeKey;
    private String languageCode;

    static {
        PreferredLanguageSetCached.initStrings(false);
    }

    /**
     * The language code is kept here, and the other two arguments pass unchanged to
     * ApiRequestCached.
     */
    public PreferredLanguageSetCached(String languageCode, String s2, String s3) {
        super(s2, s3);
        this.addContextType(PreferredLanguageSetCached.contextType);
        this.languageCode = languageCode;
    }

    public static void initStrings(boolean b) {
        if (b) {
            PreferredLanguageSetCached.initStrings(false);
        }
        PreferredLanguageSetCached.languageCodeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        PreferredLanguageSetCached.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String languageCode = this.languageCode;
        ExtCLUtils.addStringToJson(jSONObject, PreferredLanguageSetCached.languageCodeKey, languageCode);
        return jSONObject;
    }
}
