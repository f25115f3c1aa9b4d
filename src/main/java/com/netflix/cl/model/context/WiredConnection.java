/*
 * A network-connection context that registers wiredContextType in its constructor. The static
 * block sets that name before any instance exists, and JSON output is left entirely to the parent.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WiredConnection extends NetworkConnection {

    static {
        initWiredContextType(false);
    }


    static String wiredContextType;

    public WiredConnection() {
        addContextType(wiredContextType);
    }

    public static void initWiredContextType(boolean z) {
        if (z) {
            initWiredContextType(false);
        }
        wiredContextType = DeepLinkInput.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return super.toJSONObject();
    }
}
