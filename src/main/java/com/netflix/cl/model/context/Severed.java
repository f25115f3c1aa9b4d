/*
 * Abstract exclusive context marking data as severed. It contributes a type key and no JSON
 * fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Severed
        extends CLContext
        implements Exclusive {

    static String severedTypeKey;
    static {
        initKeys13(false);
    }
    public static void initKeys13(boolean resetRequired){
        if(resetRequired){
            initKeys13(false);
        }
        severedTypeKey = DeepLinkInput.decodeString("");
    }
    /**
     * Subclass constructors run after this one, so the severed key always comes first in an
     * instance's types.
     */
    public Severed() {
        addContextType(severedTypeKey);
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
