/*
 * Context that only tags an event as a performance trace. It adds a type key and no JSON fields,
 * and it does not declare Exclusive.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceTrace
        extends CLContext {

    static String performanceTraceTypeKey;
    static {
        initKeys11(false);
    }
    public static void initKeys11(boolean resetRequired){
        if(resetRequired){
            initKeys11(false);
        }
        performanceTraceTypeKey = DeepLinkInput.decodeString("");
    }


    public PerformanceTrace() {
        // This is the only state the class adds; toJSONObject returns the parent's output
        // untouched.
        addContextType(performanceTraceTypeKey);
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
