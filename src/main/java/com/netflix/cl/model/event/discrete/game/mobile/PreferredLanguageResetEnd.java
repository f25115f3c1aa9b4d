/*
 * Closes a preferred language reset as an ApiEnd event. Success, duration, status codes and error
 * values pass straight to the base class. This class adds only its context type, which the static
 * block sets before any constructor reads it.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class PreferredLanguageResetEnd extends ApiEnd
{

    static String contextType;

    static {
        initStrings(false);
    }

    public PreferredLanguageResetEnd(
        String parentEventId,
        Boolean success,
        Long durationMs,
        String statusCode,
        Long httpStatus,
        String errorName,
        String errorCode)
    {
        super(parentEventId,
            success,
            durationMs,
            statusCode,
            httpStatus,
            errorName,
            errorCode);
    
        addContextType(contextType);
    
    }

    /** Loads the context type. */
    public static void initStrings(boolean recursionFlag) 
    {
        // A true flag reruns the method with false first, so contextType is assigned twice.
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
