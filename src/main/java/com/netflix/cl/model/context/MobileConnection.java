/*
 * Marks a network connection as mobile. It adds no fields, so its JSON is whatever
 * NetworkConnection produces.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileConnection
        extends NetworkConnection {

    static String mobileConnectionTypeKey;
    static {
        initKeys9(false);
    }
    public static void initKeys9(boolean resetRequired){
        if(resetRequired){
            initKeys9(false);
        }
        mobileConnectionTypeKey = DeepLinkInput.decodeString("");
    }
    /**
     * NetworkConnection's constructor runs first, so the types are added in the order network
     * connection, then mobile connection.
     */
    public MobileConnection() {
        addContextType(mobileConnectionTypeKey);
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
