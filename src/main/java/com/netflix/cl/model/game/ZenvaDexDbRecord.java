/*
 * Records a slot entry for a saved profile (slot and snapshot ids, a request UUID, a SlotStatus
 * and a payload size) and serializes it to JSON. Six static keys are set by initZenvaDexDbKeys
 * from the static initializer, before any instance can be built or serialized. toJSONObject adds
 * the four strings with addStringToJson, and the Double size and the SlotStatus with
 * addObjectToJson, to the superclass's JSON.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvaDexDbRecord extends Data {

    static {
        ZenvaDexDbRecord.initZenvaDexDbKeys(false);
    }

    /**
     * .snapshotId key
     */
    static String snapshotIdKey;

    /**
     * .payloadSize key
     */
    static String payloadSizeKey;

    /**
     * .slotStatus key
     */
    static String slotStatusKey;

    /**
     * .savedProfileId key
     */
    static String savedProfileIdKey;

    /**
     * .requestUuid key
     */
    static String requestUuidKey;

    /**
     * .slotId key
     */
    static String slotIdKey;

    /**
     * (Re)Initializes the keys of {@link 
     * ZenvaDexDbRecord#snapshotIdKey}, {@link 
     * ZenvaDexDbRecord#payloadSizeKey}, {@link 
     * ZenvaDexDbRecord#slotStatusKey}, {@link 
     * ZenvaDexDbRecord#savedProfileIdKey}, {@link 
     * ZenvaDexDbRecord#requestUuidKey} and {@link 
     * ZenvaDexDbRecord#slotIdKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initZenvaDexDbKeys(boolean initNested) {
        // With true a nested pass with false runs first and the six keys are then assigned again;
        // calling it after class initialization replaces the keys used by later toJSONObject calls
        // on every instance.
        if (initNested) {
            ZenvaDexDbRecord.initZenvaDexDbKeys(false);
        }
        ZenvaDexDbRecord.slotIdKey = ZenvaDexRequestStatus.decodeString("");
        ZenvaDexDbRecord.slotStatusKey = ZenvaDexRequestStatus.decodeString("");
        ZenvaDexDbRecord.requestUuidKey = ZenvaDexRequestStatus.decodeString("");
        ZenvaDexDbRecord.snapshotIdKey = ZenvaDexRequestStatus.decodeString("");
        ZenvaDexDbRecord.payloadSizeKey = ZenvaDexRequestStatus.decodeString("");
        ZenvaDexDbRecord.savedProfileIdKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new ZenvaDexDbRecord.
     */
    public ZenvaDexDbRecord(String snapshotId, Double payloadSize, SlotStatus slotStatus, String savedProfileId, String requestUuid, String slotId) {
        super();
        this.snapshotId = snapshotId;
        // payloadSize is a boxed Double, so it may be null or fractional; the class does not fix
        // its unit.
        this.payloadSize = payloadSize;
        this.slotStatus = slotStatus;
        this.savedProfileId = savedProfileId;
        this.requestUuid = requestUuid;
        this.slotId = slotId;
    }

    private String snapshotId;

    private Double payloadSize;

    private SlotStatus slotStatus;

    private String savedProfileId;

    private String requestUuid;

    private String slotId;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addStringToJson(obj, ZenvaDexDbRecord.snapshotIdKey, this.snapshotId);

        ExtCLUtils.addObjectToJson(obj, ZenvaDexDbRecord.payloadSizeKey, this.payloadSize);

        // SlotStatus is passed to addObjectToJson as an object, the same way as the Double size
        // above.
        ExtCLUtils.addObjectToJson(obj, ZenvaDexDbRecord.slotStatusKey, this.slotStatus);

        ExtCLUtils.addStringToJson(obj, ZenvaDexDbRecord.savedProfileIdKey, this.savedProfileId);

        ExtCLUtils.addStringToJson(obj, ZenvaDexDbRecord.requestUuidKey, this.requestUuid);

        ExtCLUtils.addStringToJson(obj, ZenvaDexDbRecord.slotIdKey, this.slotId);

        return obj;
    }
}
