/*
 * Closes a player access check. ApiEnd takes the seven outcome values, and this class adds the
 * access result: a Boolean written after the base fields under a static key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerAccessCheckEnd extends ApiEnd
{

    static String contextType;

    static String accessKey;

    static {
        initStrings(false);
    }

    /**
     * A Boolean wrapper, so the constructor accepts null as well as true or false.
     */
    private Boolean access;

    public PlayerAccessCheckEnd(
        Boolean access,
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
    
        this.access = access;
    }

    /** Loads the context type and the JSON key. */
    public static void initStrings(boolean recursionFlag) 
    {
        // With true, the method first reruns with false, so both assignments execute twice.
        if (recursionFlag) {
            initStrings(false);
        }
    
        contextType = SignInSucceeded.decodeString( "");

        accessKey = SignInSucceeded.decodeString("");
    
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        // accessKey stays null until initStrings runs; the static block ensures that happens
        // before any instance exists.
        ExtCLUtils.addObjectToJson(jobj, accessKey, access);

        return jobj;
    }

}
