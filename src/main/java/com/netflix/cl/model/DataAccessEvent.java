/*
 * Holds one traced data access and writes it as JSON, each field under its own static key. The
 * keys are set through ErrorDetails.sw when the class loads, before any instance can be written;
 * toJSONObject starts from Data's empty object and adds the seven fields in turn.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A traced data access in the trace-event format.
 */
public class DataAccessEvent extends Data {

    static String argsKey;
    static String durKey;
    static String catKey;
    static String nameKey;
    static String phKey;
    static String eventTypeKey;
    static String tsKey;

    static {
        initKeys(false);
    }

    /**
     * With resetRequired true the keys are set by the nested call and again here, ending in the
     * same state.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        argsKey = ErrorDetails.sw("");
        durKey = ErrorDetails.sw("");
        catKey = ErrorDetails.sw("");
        nameKey = ErrorDetails.sw("");
        phKey = ErrorDetails.sw("");
        eventTypeKey = ErrorDetails.sw("");
        tsKey = ErrorDetails.sw("");
    }

    private final DataAccessEventArgs args;
    /**
     * Boxed like the other fields, so a caller may leave any of them null.
     */
    private final Long dur;
    private final NetflixTraceCategory cat;
    /**
     * Typed Object, so whatever value the caller passes is handed on as it is to ExtCLUtils.
     */
    private final Object name;
    private final TraceEventFormatTypeX ph;
    private final NetflixTraceEventTypeDataAccess eventType;
    private final Long ts;

    public DataAccessEvent(DataAccessEventArgs args, Long dur, NetflixTraceCategory cat, Object name, TraceEventFormatTypeX ph, NetflixTraceEventTypeDataAccess eventType, Long ts) {
        super();
        this.args = args;
        this.dur = dur;
        this.cat = cat;
        this.name = name;
        this.ph = ph;
        this.eventType = eventType;
        this.ts = ts;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, argsKey, args);
        ExtCLUtils.addObjectToJson(obj, durKey, dur);
        ExtCLUtils.addObjectToJson(obj, catKey, cat);
        ExtCLUtils.addObjectToJson(obj, nameKey, name);
        ExtCLUtils.addObjectToJson(obj, phKey, ph);
        ExtCLUtils.addObjectToJson(obj, eventTypeKey, eventType);
        ExtCLUtils.addObjectToJson(obj, tsKey, ts);
        return obj;
    }
}
