/*
 * Stores one StatItem with its saved profile id, a server sync timestamp string and a retry count,
 * and writes them to JSON. The four keys are static strings filled by initStatDbRecordKeys from
 * the static initializer. toJSONObject adds the two strings with addStringToJson, and the StatItem
 * and retry count with addObjectToJson, to the JSON built by the superclass.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatDbRecord extends Data {

    static {
        StatDbRecord.initStatDbRecordKeys(false);
    }

    /**
     * .serverSyncUtcTimestamp key
     */
    static String serverSyncUtcTimestampKey;

    /**
     * .statItem key
     */
    static String statItemKey;

    /**
     * .retryCount key
     */
    static String retryCountKey;

    /**
     * .savedProfileId key
     */
    static String savedProfileIdKey;

    /**
     * (Re)Initializes the keys of {@link 
     * StatDbRecord#serverSyncUtcTimestampKey},
     *  {@link StatDbRecord#statItemKey}, 
     * {@link StatDbRecord#retryCountKey} and {@link 
     * StatDbRecord#savedProfileIdKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initStatDbRecordKeys(boolean initNested) {
        // With true a nested pass with false runs first, then the four keys are assigned again;
        // with false they are assigned once.
        if (initNested) {
            StatDbRecord.initStatDbRecordKeys(false);
        }
        StatDbRecord.savedProfileIdKey = ZenvaDexRequestStatus.decodeString("");
        StatDbRecord.retryCountKey = ZenvaDexRequestStatus.decodeString("");
        StatDbRecord.serverSyncUtcTimestampKey = ZenvaDexRequestStatus.decodeString("");
        StatDbRecord.statItemKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new StatDbRecord.
     */
    public StatDbRecord(String serverSyncUtcTimestamp, StatItem statItem, String savedProfileId, Long retryCount) {
        // serverSyncUtcTimestamp is kept as a String and never parsed, so its format is whatever
        // the caller supplies; retryCount is a boxed Long and may be null.
        super();
        this.serverSyncUtcTimestamp = serverSyncUtcTimestamp;
        this.statItem = statItem;
        this.savedProfileId = savedProfileId;
        this.retryCount = retryCount;
    }

    private String serverSyncUtcTimestamp;

    private StatItem statItem;

    private String savedProfileId;

    private Long retryCount;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addStringToJson(obj, StatDbRecord.serverSyncUtcTimestampKey, this.serverSyncUtcTimestamp);

        // The StatItem goes in as an object, like the Long retry count below, not through
        // addStringToJson.
        ExtCLUtils.addObjectToJson(obj, StatDbRecord.statItemKey, this.statItem);

        ExtCLUtils.addStringToJson(obj, StatDbRecord.savedProfileIdKey, this.savedProfileId);

        ExtCLUtils.addObjectToJson(obj, StatDbRecord.retryCountKey, this.retryCount);

        return obj;
    }
}
