/*
 * Builds a discrete event holding an error type and an error object. It is tagged with a context
 * type that the static block loads through SignInSucceeded.decodeString. Both values are written
 * under keys loaded the same way.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {

    static String errorKey;

    static String contextType;

    static String errorTypeKey;

    static {
        initStrings(false);
    }

    private ErrorType errorType;

    /**
     * Fully qualified because a bare Error would resolve to java.lang.Error.
     */
    private com.netflix.cl.model.game.mobile.Error error;

    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.mobile.Error error)
    {
        
        // There is no explicit super call, so DiscreteEvent's no-argument constructor has already
        // run here.
        addContextType(contextType);
        this.errorType = errorType;
        this.error = error;
    }

    /** Loads the context type and the JSON keys. */
    public static void initStrings(boolean recursionFlag) 
    {
        if (recursionFlag) {
            initStrings(false);
        }
        
        errorKey = SignInSucceeded.decodeString("");
        
        contextType = SignInSucceeded.decodeString( "");
     
        errorTypeKey = SignInSucceeded.decodeString("");  
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();
        
        // The error type is written before the error itself, under keys that initStrings set at
        // class load.
        ExtCLUtils.addObjectToJson(jobj, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(jobj, errorKey, error);
        
        return jobj;
   }
}
