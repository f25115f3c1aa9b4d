/*
 * Abstract exclusive context for a network connection that contributes only a type key and no JSON
 * fields of its own.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkConnection
        extends CLContext
        implements Exclusive {

    static String networkConnectionTypeKey;
    static {
        initKeys8(false);
    }
    public static void initKeys8(boolean resetRequired){
        if(resetRequired){
            initKeys8(false);
        }
        networkConnectionTypeKey = DeepLinkInput.decodeString("");
    }
    public NetworkConnection() {
        // Runs before any subclass constructor, so this key precedes the subclass's key, as
        // happens in MobileConnection.
        addContextType(networkConnectionTypeKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        return obj;
    }
}
