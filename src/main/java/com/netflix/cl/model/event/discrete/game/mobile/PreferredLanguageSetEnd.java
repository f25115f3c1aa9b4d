/*
 * Records the end of a preferred-language API call as an ApiEnd event carrying one language code.
 * Class loading fills the static key and context type. The constructor tags the event with that
 * type, and toJSONObject adds the language code to the JSON built by ApiEnd.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetEnd extends ApiEnd {
    static String languageCodeKey;
    static String contextType;
    private String languageCode;

    static {
        PreferredLanguageSetEnd.initStrings(false);
    }

    /**
     * Only languageCode is kept here; the seven values after it go to ApiEnd in the same order.
     */
    public PreferredLanguageSetEnd(String languageCode, String s2, Boolean b, Long n, String s3, Long n2, String s4, String s5) {
        super(s2, b, n, s3, n2, s4, s5);
        this.addContextType(PreferredLanguageSetEnd.contextType);
        this.languageCode = languageCode;
    }

    public static void initStrings(boolean b) {
        if (b) {
            PreferredLanguageSetEnd.initStrings(false);
        }
        PreferredLanguageSetEnd.languageCodeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        PreferredLanguageSetEnd.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String languageCode = this.languageCode;
        ExtCLUtils.addStringToJson(jSONObject, PreferredLanguageSetEnd.languageCodeKey, languageCode);
        return jSONObject;
    }
}
