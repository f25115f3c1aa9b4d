/*
 * Base class for in-game discrete events. It holds a game id, a gameplay session id, a container
 * id, a monoTimeUs value and an appliance uuid, and writes them into the JSON that DiscreteEvent
 * builds. The JSON key names and the context type sit in static fields that initKeys fills from
 * decode. The static block runs initKeys when the class loads, so the keys are set before any
 * constructor or toJSONObject reads them.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class InGameEventBase extends DiscreteEvent {

	static {
		initKeys(false);
	}

	/**
	 * With true it first calls itself with false, so the six assignments run twice with the same
	 * inputs; with false they run once.
	 */
	public static void initKeys(boolean init){
		if(init == true)
			initKeys(false);

        gameIdKey = InGameEventBase.decode("");
        gameplaySessionIdKey = InGameEventBase.decode("");
        gameApplianceContainerIdKey = InGameEventBase.decode("");
        monoTimeUsKey = InGameEventBase.decode("");
        contextType = InGameEventBase.decode("");
        gameApplianceUuidKey = InGameEventBase.decode("");
	}

	/**
	 * Each output character is the input character XORed with the table entry at the same index,
	 * so the output is as long as the input. Input longer than Short.MAX_VALUE characters would
	 * index past the table and throw ArrayIndexOutOfBoundsException.
	 */
	public static String decode(String input) {
		// The table is built on the first call and shared by every later call. Each entry is
		// derived from the seed left by the previous one, so the loop must run in index order.
		if (decodeTable == null) {
			decodeTable = new char[Short.MAX_VALUE];
			int seed = 3;
			for (int i = 0; i < Short.MAX_VALUE; i++) {
				seed = (seed + (seed ^ i) + 95) % 63;
				decodeTable[i] = (char)seed;
			}
		}
		char[] output = new char[input.length()];
        char[] filename = input.toCharArray();
		for (int i = 0; i < input.length(); i++) {
			// A new char array starts at zero, so += stores the XOR result as it is.
			output[i] += filename[i] ^ decodeTable[i];
		}
		return new String(output);
	}

    public static char[] decodeTable;
private String gameApplianceContainerId;
private Long monoTimeUs;
private String gameplaySessionId;
private Long gameId;
private String gameApplianceUuid;
/**
 * These static fields have no initializers on purpose. An initializer would run after the static
 * block above and overwrite what initKeys assigned.
 */
static String gameIdKey;
static String gameplaySessionIdKey;
static String gameApplianceContainerIdKey;
static String monoTimeUsKey;
static String gameApplianceUuidKey;
	static String contextType;
public InGameEventBase(Long gameId, String gameplaySessionId, String gameApplianceContainerId, Long monoTimeUs, String gameApplianceUuid) {
		// The context type is a class-wide static value, and it is added before the instance
		// fields are set.
		this.addContextType(this.contextType);
        this.gameId = gameId;
        this.gameplaySessionId = gameplaySessionId;
        this.gameApplianceContainerId = gameApplianceContainerId;
        this.monoTimeUs = monoTimeUs;
        this.gameApplianceUuid = gameApplianceUuid;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        Long gameId = this.gameId;
        ExtCLUtils.addObjectToJson(jsonObject, gameIdKey, gameId);
String gameplaySessionId = this.gameplaySessionId;
        ExtCLUtils.addStringToJson(jsonObject, gameplaySessionIdKey, gameplaySessionId);
String gameApplianceContainerId = this.gameApplianceContainerId;
        ExtCLUtils.addStringToJson(jsonObject, gameApplianceContainerIdKey, gameApplianceContainerId);
Long monoTimeUs = this.monoTimeUs;
        ExtCLUtils.addObjectToJson(jsonObject, monoTimeUsKey, monoTimeUs);
String gameApplianceUuid = this.gameApplianceUuid;
        ExtCLUtils.addStringToJson(jsonObject, gameApplianceUuidKey, gameApplianceUuid);
        return jsonObject;
    }

}
