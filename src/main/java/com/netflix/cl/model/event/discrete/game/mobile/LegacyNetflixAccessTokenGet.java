/*
 * Marks the start of a legacy access token request as an ApiStart event built from a parent event
 * id and a status code. The constructor adds a context type set once at class load by initStrings,
 * and toJSONObject returns the base JSON as is.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class LegacyNetflixAccessTokenGet extends ApiStart
{

    static String contextType;

    static {
        initStrings(false);
    }

    public LegacyNetflixAccessTokenGet(String parentEventId, String statusCode)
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
