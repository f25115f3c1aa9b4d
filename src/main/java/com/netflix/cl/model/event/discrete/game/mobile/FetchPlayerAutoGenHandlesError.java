/*
 * Reports a failed handle fetch as an ApiError. The code, HTTP status, message, type, details and
 * parent event id pass to the base class, and this class's context type is then added. No fields
 * are added, and toJSONObject returns the base JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class FetchPlayerAutoGenHandlesError extends ApiError
{

    static String contextType;

    static {
        initStrings(false);
    }

    /**
     * errorType is the com.netflix.cl.model.game type, not the mobile ErrorType that ErrorOccurred
     * takes.
     */
    public FetchPlayerAutoGenHandlesError(
        Long errorCode,
        Long httpStatus,
        String message,
        ErrorType errorType,
        ErrorDetails details,
        String parentEventId)
    {
        super(errorCode,
            httpStatus,
            message,
            errorType,
            details,
            parentEventId);
    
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
