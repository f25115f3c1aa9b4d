/*
 * A network-connection context that adds the type name in wifiContextType when built; the static
 * block fills that name first, and serialization adds nothing to the parent's JSON.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnection extends NetworkConnection {

    static {
        initWifiContextType(false);
    }


    static String wifiContextType;

    public WifiConnection() {
        addContextType(wifiContextType);
    }

    public static void initWifiContextType(boolean z) {
        if (z) {
            initWifiContextType(false);
        }
        wifiContextType = DeepLinkInput.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return super.toJSONObject();
    }
}
