/*
 * Records the end of the call that fetches generated player handles. The base ApiEnd takes the
 * seven outcome values, and this class adds the fetched handles and a prefetch flag. toJSONObject
 * writes them after the base fields, under static keys loaded at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class FetchPlayerAutoGenHandlesEnd extends ApiEnd
{

    static String contextType;

    static String handlesFetchedKey;

    static String prefetchKey;

    static {
        initStrings(false);
    }

    private String[] handlesFetched;

    private Boolean prefetch;

    public FetchPlayerAutoGenHandlesEnd(
            String[] handlesFetched,
            Boolean prefetch,
            String parentEventId,
        Boolean success,
        Long durationMs,
        String statusCode,
        Long httpStatus,
        String errorName,
        String errorCode
    )
    {
        super(parentEventId,
            success,
            durationMs,
            statusCode,
            httpStatus,
            errorName,
            errorCode);

        addContextType(contextType);

        // The array reference is kept, not copied, so changes the caller makes to it before
        // toJSONObject runs are what get written.
        this.handlesFetched = handlesFetched;
        this.prefetch = prefetch;
    }

    /** Loads the context type and the JSON keys. */
    public static void initStrings(boolean recursionFlag)
    {
        // A true flag reruns the method with false first, so the assignments run twice.
        if (recursionFlag) {
            initStrings(false);
        }

        handlesFetchedKey = SignInSucceeded.decodeString("");
        prefetchKey = SignInSucceeded.decodeString("");

        contextType = SignInSucceeded.decodeString( "");
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        // The array goes through addStringArrayToJson, and the Boolean prefetch through
        // addObjectToJson.
        ExtCLUtils.addStringArrayToJson(jobj, handlesFetchedKey, handlesFetched);
        ExtCLUtils.addObjectToJson(jobj, prefetchKey, prefetch);

        return jobj;
    }


}
