/*
 * Specialization of Severed that adds a second type key and no fields.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class SeveredForVppa
        extends Severed {

    static String severedForVppaTypeKey;
    static {
        initKeys14(false);
    }
    public static void initKeys14(boolean resetRequired){
        if(resetRequired){
            initKeys14(false);
        }
        severedForVppaTypeKey = DeepLinkInput.decodeString("");
    }
    public SeveredForVppa() {
        // Severed's constructor has already run, so the types are added in the order severed, then
        // this class's key.
        addContextType(severedForVppaTypeKey);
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
