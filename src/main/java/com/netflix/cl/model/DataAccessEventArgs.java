/*
 * Holds the arguments of a traced data access and writes them as JSON under static keys set when
 * the class loads. Strings go through the ExtCLUtils string helper, and all other fields, the
 * network-call array among them, through its object helper, in constructor order.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments of a data-access trace event.
 */
public class DataAccessEventArgs extends Data {

    static String appStateKey;
    static String networkCallsKey;
    static String navigationLevelKey;
    static String interactiveKey;
    static String statusMsgKey;
    static String statusKey;

    static {
        initKeys(false);
    }

    /**
     * With resetRequired true the nested call sets the keys, and this call sets them again to the
     * same values.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        appStateKey = ErrorDetails.sw("");
        networkCallsKey = ErrorDetails.sw("");
        navigationLevelKey = ErrorDetails.sw("");
        interactiveKey = ErrorDetails.sw("");
        statusMsgKey = ErrorDetails.sw("");
        statusKey = ErrorDetails.sw("");
    }

    private final NetlixAppState appState;
    /**
     * Stored as passed, not copied, so changes to the array before toJSONObject runs show in its
     * output.
     */
    private final NetworkCallEvent[] networkCalls;
    /**
     * A plain string here, while SampleEventArgs holds its navigation level as an AppView.
     */
    private final String navigationLevel;
    private final Boolean interactive;
    private final String statusMsg;
    private final NetflixTraceStatus status;

    public DataAccessEventArgs(NetlixAppState appState, NetworkCallEvent[] networkCalls, String navigationLevel, Boolean interactive, String statusMsg, NetflixTraceStatus status) {
        super();
        this.appState = appState;
        this.networkCalls = networkCalls;
        this.navigationLevel = navigationLevel;
        this.interactive = interactive;
        this.statusMsg = statusMsg;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, appStateKey, appState);
        ExtCLUtils.addObjectToJson(obj, networkCallsKey, networkCalls);
        ExtCLUtils.addStringToJson(obj, navigationLevelKey, navigationLevel);
        ExtCLUtils.addObjectToJson(obj, interactiveKey, interactive);
        ExtCLUtils.addStringToJson(obj, statusMsgKey, statusMsg);
        ExtCLUtils.addObjectToJson(obj, statusKey, status);
        return obj;
    }
}
