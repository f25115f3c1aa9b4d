/*
 * Records a request for player identities within a gameplay session. The constructor adds its
 * context type after GameplayEvent's and keeps the identity array. toJSONObject writes that array
 * under its key after the parent's session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends GameplayEvent {

	static String contextType;
	static String playerIdentitiesKey;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
		playerIdentitiesKey = ErrorOccurred.decodeString("");
	}
	/**
	 * Holds the array reference passed in, not a copy, so a caller's later changes show up when
	 * toJSONObject runs.
	 */
	private String[] playerIdentities;

	public GetPlayerIdentitiesRequest(String[] playerIdentities, String gameplaySessionId) {

		super(gameplaySessionId);
		this.addContextType(contextType);

		this.playerIdentities = playerIdentities;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addStringArrayToJson(json, playerIdentitiesKey, playerIdentities);
		return json;
	}

}
