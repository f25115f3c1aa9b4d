package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ServePlayerAutoGenHandle extends GameplayEvent {
    static String handleKey;
    static String contextType;
    private String handle;

    static {
        ServePlayerAutoGenHandle.initStrings(false);
    }

    /**
     * The handle is kept here, and the second argument is the only one GameplayEvent receives.
     */
    public ServePlayerAutoGenHandle(String handle, String s2) {
        super(s2);
        this.addContextType(ServePlayerAutoGenHandle.contextType);
        this.handle = handle;
    }

    public static void initStrings(boolean b) {
        if (b) {
            ServePlayerAutoGenHandle.initStrings(false);
        }
        ServePlayerAutoGenHandle.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        ServePlayerAutoGenHandle.handleKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        String handle = this.handle;
        ExtCLUtils.addStringToJson(jSONObject, ServePlayerAutoGenHandle.handleKey, handle);
        return jSONObject;
    }
}
