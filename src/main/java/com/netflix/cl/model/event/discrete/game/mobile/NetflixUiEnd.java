/*
 * Closes a UI request. The seven outcome values go to ApiEnd, and this class adds a response code,
 * a response string and an app view, written after the base JSON under three static keys. The keys
 * and the context type are filled by initStrings from the static block, so they are set before any
 * instance is built or serialized.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixUiEnd extends ApiEnd
{

    static String contextType;

    static String responseCodeKey;

    static String responseStringKey;

    static String viewKey;

    static {
        initStrings(false);
    }

    private String responseCode;

    private String responseString;

    private AppView view;

    /**
     * Arguments arrive as code, view, string, unlike the field order. Only the types tell view
     * apart from the strings, so swapping responseCode and responseString would still compile.
     */
    public NetflixUiEnd(
            String responseCode,
            AppView view,
            String responseString,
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

        this.responseCode = responseCode;
        this.view = view;
        this.responseString = responseString;
    }

    /** Loads the context type and the JSON keys. */
    public static void initStrings(boolean recursionFlag)
    {
        if (recursionFlag) {
            initStrings(false);
        }

        contextType = SignInSucceeded.decodeString( "");

        responseStringKey = SignInSucceeded.decodeString("");

        viewKey = SignInSucceeded.decodeString("");

        responseCodeKey = SignInSucceeded.decodeString("");

    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        ExtCLUtils.addStringToJson(jobj, responseCodeKey, responseCode);
        ExtCLUtils.addObjectToJson(jobj, viewKey, view);
        ExtCLUtils.addStringToJson(jobj, responseStringKey, responseString);

        return jobj;
    }

}
