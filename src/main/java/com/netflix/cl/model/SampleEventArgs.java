/*
 * Holds the arguments of a traced sample and writes them as JSON under static keys set when the
 * class loads. Four of its fields are ready-made JSON objects that the caller builds, so the class
 * gives them no shape; statusMsg goes through the string helper and the rest through the object
 * helper, in constructor order.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments of a sample trace event.
 */
public class SampleEventArgs extends Data {

    static String appStateKey;
    static String listFieldsKey;
    static String statusMsgKey;
    static String summaryStatisticsKey;
    static String cachedKey;
    static String dataKey;
    static String navigationLevelKey;
    static String statusKey;
    static String impressionDataKey;

    static {
        initKeys(false);
    }

    /**
     * With resetRequired true the keys are set by the nested call and again here, to the same
     * values.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        appStateKey = ErrorDetails.sw("");
        listFieldsKey = ErrorDetails.sw("");
        statusMsgKey = ErrorDetails.sw("");
        summaryStatisticsKey = ErrorDetails.sw("");
        cachedKey = ErrorDetails.sw("");
        dataKey = ErrorDetails.sw("");
        navigationLevelKey = ErrorDetails.sw("");
        statusKey = ErrorDetails.sw("");
        impressionDataKey = ErrorDetails.sw("");
    }

    private final NetlixAppState appState;
    /**
     * Held by reference, not copied, so changes to this object before toJSONObject runs appear in
     * its output; the same holds for the other JSON fields.
     */
    private final JSONObject listFields;
    private final String statusMsg;
    private final JSONObject summaryStatistics;
    /**
     * Boxed, so a caller may pass null here, as for every other field.
     */
    private final Boolean cached;
    private final JSONObject data;
    /**
     * An AppView, where DataAccessEventArgs holds its navigation level as a plain string.
     */
    private final AppView navigationLevel;
    private final NetflixTraceStatus status;
    private final JSONObject impressionData;

    public SampleEventArgs(NetlixAppState appState, JSONObject listFields, String statusMsg, JSONObject summaryStatistics, Boolean cached, JSONObject data, AppView navigationLevel, NetflixTraceStatus status, JSONObject impressionData) {
        super();
        this.appState = appState;
        this.listFields = listFields;
        this.statusMsg = statusMsg;
        this.summaryStatistics = summaryStatistics;
        this.cached = cached;
        this.data = data;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.impressionData = impressionData;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, appStateKey, appState);
        ExtCLUtils.addObjectToJson(obj, listFieldsKey, listFields);
        ExtCLUtils.addStringToJson(obj, statusMsgKey, statusMsg);
        ExtCLUtils.addObjectToJson(obj, summaryStatisticsKey, summaryStatistics);
        ExtCLUtils.addObjectToJson(obj, cachedKey, cached);
        ExtCLUtils.addObjectToJson(obj, dataKey, data);
        ExtCLUtils.addObjectToJson(obj, navigationLevelKey, navigationLevel);
        ExtCLUtils.addObjectToJson(obj, statusKey, status);
        ExtCLUtils.addObjectToJson(obj, impressionDataKey, impressionData);
        return obj;
    }
}
