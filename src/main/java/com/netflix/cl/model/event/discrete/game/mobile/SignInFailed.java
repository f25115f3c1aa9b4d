/*
 * Abstract base for sign-in failure events that holds the AuthType used and tags each instance
 * with its context type. Subclasses run this constructor first, so this tag comes before their
 * own. Their toJSONObject builds on this one, which adds the auth type to the DiscreteEvent JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

abstract public class SignInFailed extends DiscreteEvent {
    static String contextType;
    static String authTypeKey;
    private AuthType authType;

    static {
        SignInFailed.initStrings(false);
    }

    /**
     * Both statics are assigned at class load, so contextType is already set when this runs.
     */
    public SignInFailed(AuthType authType) {
        this.addContextType(SignInFailed.contextType);
        this.authType = authType;
    }

    public static void initStrings(boolean b) {
        if (b) {
            SignInFailed.initStrings(false);
        }
        SignInFailed.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SignInFailed.authTypeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        AuthType authType = this.authType;
        ExtCLUtils.addObjectToJson(jSONObject, SignInFailed.authTypeKey, authType);
        return jSONObject;
    }
}
