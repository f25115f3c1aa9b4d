/*
 * Records a preferred language reset as an ApiRequestCached event built from a parent event id and
 * a status code. It adds only a context type, loaded once by the static block, and its JSON is the
 * base output.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;

import org.json.JSONObject;

public class PreferredLanguageResetCached extends ApiRequestCached
{

    static String contextType;

    static {
        initStrings(false);
    }

    public PreferredLanguageResetCached(String parentEventId, String statusCode)
    {
        super(parentEventId, statusCode);
    
        addContextType(contextType);
    
    }

    /** Loads the context type. */
    public static void initStrings(boolean recursionFlag) 
    {
        if (recursionFlag) {
            initStrings(false);
        }
    
        contextType = SignInSucceeded.decodeString( "");
     
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        return jobj;
    }

}
