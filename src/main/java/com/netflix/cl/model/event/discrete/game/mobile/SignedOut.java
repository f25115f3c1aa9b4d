/*
 * Records a sign-out as a DiscreteEvent holding a free-form sign-out type string. The key and
 * context type are assigned when the class loads. The constructor attaches the context type, and
 * toJSONObject adds the string to the DiscreteEvent JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {
    static String contextType;
    static String signOutTypeKey;
    private String signOutType;

    static {
        SignedOut.initStrings(false);
    }

    public SignedOut(String signOutType) {
        this.addContextType(SignedOut.contextType);
        this.signOutType = signOutType;
    }

    /**
     * With true, the false path runs first and both strings are then assigned again.
     */
    public static void initStrings(boolean b) {
        if (b) {
            SignedOut.initStrings(false);
        }

        SignedOut.signOutTypeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SignedOut.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String signOutType = this.signOutType;
        ExtCLUtils.addStringToJson(jSONObject, SignedOut.signOutTypeKey, signOutType);
        return jSONObject;
    }
}
