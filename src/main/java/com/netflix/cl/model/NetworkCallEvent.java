/*
 * Holds one network call of a traced data access and writes its duration, name and start as JSON
 * under keys set when the class loads; the name goes through the string helper.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One network call within a traced data access: its duration, name and start, in microseconds.
 */
public class NetworkCallEvent extends Data {

    static String durKey;
    static String nameKey;
    static String tsKey;

    static {
        initKeys(false);
    }

    /**
     * With resetRequired true the keys are set twice to the same values, the nested call first.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        durKey = ErrorDetails.sw("");
        nameKey = ErrorDetails.sw("");
        tsKey = ErrorDetails.sw("");
    }

    private final Long dur;
    private final String name;
    private final Long ts;

    public NetworkCallEvent(Long dur, String name, Long ts) {
        super();
        this.dur = dur;
        this.name = name;
        this.ts = ts;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, durKey, dur);
        ExtCLUtils.addStringToJson(obj, nameKey, name);
        ExtCLUtils.addObjectToJson(obj, tsKey, ts);
        return obj;
    }
}
