/*
 * Marks the start of a player-access request as an ApiStart event that adds only its own context
 * type, which is set when the class loads and attached in the constructor.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class RequestPlayerAccess extends ApiStart {
    static String contextType;

    static {
        RequestPlayerAccess.initStrings(false);
    }

    public RequestPlayerAccess(String s, String s2) {
        super(s, s2);
        this.addContextType(RequestPlayerAccess.contextType);
    }

    public static void initStrings(boolean b) {
        if (b) {
            RequestPlayerAccess.initStrings(false);
        }
        RequestPlayerAccess.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    /**
     * Nothing is added here, so this JSON differs from ApiStart's only through the context type.
     */
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
