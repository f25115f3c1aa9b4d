/*
 * Gameplay event for a ZenvaDex write request, shaped like the read request but with a
 * ZenvaDexWriteType as its event name. The static block runs initWriteRequestKeys when the class
 * loads, which fills the seven keys and writeRequestContextType through
 * SignInSucceeded.decodeString. The static key fields have no initializers, so they keep those
 * values. The constructor adds the context type after super(sessionId), stores the fields, and
 * toJSONObject writes each one under its key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.ZenvaDexRequestStatus;
import com.netflix.cl.model.game.ZenvaDexWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ZenvaDexWriteRequest extends GameplayEvent {

	static {
		initWriteRequestKeys(false);
	}

	/**
	 * With true it calls itself with false first, so all eight assignments run twice; with false
	 * they run once.
	 */
	public static void initWriteRequestKeys(boolean init){
		if(init == true)
			initWriteRequestKeys(false);

        snapshotIdKey = SignInSucceeded.decodeString("");
        responseCodeKey = SignInSucceeded.decodeString("");
        eventNameKey = SignInSucceeded.decodeString("");
        payloadSizeKey = SignInSucceeded.decodeString("");
        eventStatusKey = SignInSucceeded.decodeString("");
        writeRequestContextType = SignInSucceeded.decodeString("");
        slotIdKey = SignInSucceeded.decodeString("");
        rawPayloadSizeKey = SignInSucceeded.decodeString("");
	}

private String snapshotId;
private Double rawPayloadSize;
private String responseCode;
private Double payloadSize;
private ZenvaDexRequestStatus eventStatus;
private ZenvaDexWriteType eventName;
private String slotId;
/**
 * These keys are static fields of this class, separate from the same-named keys in
 * ZenvaDexReadRequest. Changing one class's init method does not change the other class's JSON.
 */
static String snapshotIdKey;
static String rawPayloadSizeKey;
static String responseCodeKey;
static String payloadSizeKey;
static String eventStatusKey;
static String eventNameKey;
static String slotIdKey;
	static String writeRequestContextType;
/**
 * Arguments are positional in this order: snapshotId, rawPayloadSize, responseCode, payloadSize,
 * eventStatus, eventName, slotId, then sessionId, which goes to GameplayEvent.
 */
public ZenvaDexWriteRequest(String snapshotId, Double rawPayloadSize, String responseCode, Double payloadSize, ZenvaDexRequestStatus eventStatus, ZenvaDexWriteType eventName, String slotId, String sessionId) {
		super(sessionId);
		this.addContextType(this.writeRequestContextType);
        this.snapshotId = snapshotId;
        this.rawPayloadSize = rawPayloadSize;
        this.responseCode = responseCode;
        this.payloadSize = payloadSize;
        this.eventStatus = eventStatus;
        this.eventName = eventName;
        this.slotId = slotId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        String snapshotId = this.snapshotId;
        // snapshotId, responseCode and slotId use the string helper; the two Double sizes and both
        // enums use addObjectToJson.
        ExtCLUtils.addStringToJson(jsonObject, snapshotIdKey, snapshotId);
Double rawPayloadSize = this.rawPayloadSize;
        ExtCLUtils.addObjectToJson(jsonObject, rawPayloadSizeKey, rawPayloadSize);
String responseCode = this.responseCode;
        ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, responseCode);
Double payloadSize = this.payloadSize;
        ExtCLUtils.addObjectToJson(jsonObject, payloadSizeKey, payloadSize);
ZenvaDexRequestStatus eventStatus = this.eventStatus;
        ExtCLUtils.addObjectToJson(jsonObject, eventStatusKey, eventStatus);
ZenvaDexWriteType eventName = this.eventName;
        ExtCLUtils.addObjectToJson(jsonObject, eventNameKey, eventName);
String slotId = this.slotId;
        ExtCLUtils.addStringToJson(jsonObject, slotIdKey, slotId);
        return jsonObject;
    }

}
