/*
 * Records the answer to a player identity lookup: a service status and one result per player,
 * alongside the session id from GameplayEvent. The constructor adds this class's context type
 * after the parent's. toJSONObject writes the status first and then the results array, each
 * through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends GameplayEvent {

	static String contextType;
	static String serviceStatusKey;
	static String playerStatusesKey;

	static {
		initStrings(false);
	}
	/**
	 * The three assignments are independent, so their order has no effect on the resulting keys.
	 */
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		serviceStatusKey = ErrorOccurred.decodeString("");
		playerStatusesKey = ErrorOccurred.decodeString("");

		contextType = ErrorOccurred.decodeString("");
	}	
	private PlayerIdentityServiceStatus serviceStatus;
	/**
	 * Stored as the caller's array reference, so edits made after construction reach the
	 * serialized output.
	 */
	private PlayerIdentityResult[] playerStatuses;
	
	public GetPlayerIdentitiesResponse(PlayerIdentityServiceStatus serviceStatus, PlayerIdentityResult[] playerStatuses, String gameplaySessionId) {
		super(gameplaySessionId);

		this.addContextType(contextType);

		this.serviceStatus = serviceStatus;
		this.playerStatuses = playerStatuses;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, serviceStatusKey, serviceStatus);
		ExtCLUtils.addObjectToJson(json, playerStatusesKey, playerStatuses);
		return json;
	}

}
