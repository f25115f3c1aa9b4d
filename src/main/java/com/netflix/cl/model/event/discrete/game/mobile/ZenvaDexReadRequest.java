/*
 * Gameplay event for a ZenvaDex read request. It records a slot id, a request status, a
 * ZenvaDexReadType, a snapshot id, two Double payload sizes and a response code alongside the
 * session id from GameplayEvent. The static block runs initReadRequestKeys when the class loads,
 * which fills all seven keys and the context type through SignInSucceeded.decodeString before any
 * constructor or toJSONObject reads them. The constructor adds the context type after
 * super(sessionId), then stores each argument. toJSONObject writes the fields in constructor
 * order.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.ZenvaDexReadType;
import com.netflix.cl.model.game.ZenvaDexRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ZenvaDexReadRequest extends GameplayEvent {

	static {
		initReadRequestKeys(false);
	}

	/**
	 * With true it calls itself with false first, so all eight assignments run twice; with false
	 * they run once.
	 */
	public static void initReadRequestKeys(boolean init){
		if(init == true)
			initReadRequestKeys(false);

        slotIdKey = SignInSucceeded.decodeString("");
        eventStatusKey = SignInSucceeded.decodeString("");
        eventNameKey = SignInSucceeded.decodeString("");
        snapshotIdKey = SignInSucceeded.decodeString("");
        rawPayloadSizeKey = SignInSucceeded.decodeString("");
        payloadSizeKey = SignInSucceeded.decodeString("");
        responseCodeKey = SignInSucceeded.decodeString("");
        readRequestContextType = SignInSucceeded.decodeString("");
	}

	
    /**
     * These static fields have no initializers. An initializer would run after the static block
     * above and overwrite the values that initReadRequestKeys assigned.
     */
    static String readRequestContextType;
static String slotIdKey;
static String eventStatusKey;
static String eventNameKey;
static String snapshotIdKey;
static String rawPayloadSizeKey;
static String payloadSizeKey;
static String responseCodeKey;
private String slotId;
private ZenvaDexRequestStatus eventStatus;
private ZenvaDexReadType eventName;
private String snapshotId;
private Double rawPayloadSize;
private Double payloadSize;
private String responseCode;
/**
 * The parameter order differs from the field declaration order, so callers must match arguments by
 * position: snapshotId, rawPayloadSize, responseCode, payloadSize, eventStatus, eventName, slotId,
 * then sessionId.
 */
public ZenvaDexReadRequest(String snapshotId, Double rawPayloadSize, String responseCode, Double payloadSize, ZenvaDexRequestStatus eventStatus, ZenvaDexReadType eventName, String slotId, String sessionId) {
		super(sessionId);
		this.addContextType(this.readRequestContextType);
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
        // The string fields go through addStringToJson; the Doubles and enum values go through
        // addObjectToJson.
        ExtCLUtils.addStringToJson(jsonObject, snapshotIdKey, snapshotId);
Double rawPayloadSize = this.rawPayloadSize;
        ExtCLUtils.addObjectToJson(jsonObject, rawPayloadSizeKey, rawPayloadSize);
String responseCode = this.responseCode;
        ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, responseCode);
Double payloadSize = this.payloadSize;
        ExtCLUtils.addObjectToJson(jsonObject, payloadSizeKey, payloadSize);
ZenvaDexRequestStatus eventStatus = this.eventStatus;
        ExtCLUtils.addObjectToJson(jsonObject, eventStatusKey, eventStatus);
ZenvaDexReadType eventName = this.eventName;
        ExtCLUtils.addObjectToJson(jsonObject, eventNameKey, eventName);
String slotId = this.slotId;
        ExtCLUtils.addStringToJson(jsonObject, slotIdKey, slotId);
        return jsonObject;
    }

}
