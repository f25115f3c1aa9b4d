package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {
    public static char[] xorKeyTable;
    static String contextType;
    static String authTypeKey;
    private AuthType authType;

    static {
        SignInSucceeded.initStrings(false);
    }

    public SignInSucceeded(AuthType authType) {
        this.addContextType(SignInSucceeded.contextType);
        this.authType = authType;
    }

    public static void initStrings(boolean b) {
        if (b) {
            SignInSucceeded.initStrings(false);
        }
        SignInSucceeded.authTypeKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SignInSucceeded.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    // XORs each char with a lazily generated key table
    public static String decodeString(String s) {
        char[] xorKeyTable = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.xorKeyTable;
        if (xorKeyTable == null) {
            com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.xorKeyTable = new char[32767];
            int n = '\u0003';
            int n2 = 0;
            while (true) {
                if (n2 >= '\u7fff') {
                    break;
                }
                int n3 = (n2 ^ n) + 37 + n;
                n = (n3 - n3 / 63 * 63) % 63;
                com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.xorKeyTable[n2] = (char)n;
                ++n2;
            }
        }
        char[] array = new char[s.length()];
        char[] charArray = s.toCharArray();
        for (int i = 0; i < s.length(); ++i) {
            array[i] += (char)(charArray[i] ^ com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.xorKeyTable[i]);
        }
        return new String(array);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        AuthType authType = this.authType;
        ExtCLUtils.addObjectToJson(jSONObject, SignInSucceeded.authTypeKey, authType);
        return jSONObject;
    }
}
