/*
 * Builds a gameplay event that carries a play duration next to the session id held by
 * GameplayEvent. Loading the class sets the static context type and key. The constructor tags the
 * event, and toJSONObject adds the duration to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameHeartbeat extends GameplayEvent {

	static String contextType;
	static String gamePlayDurationKey;
	static {
		initStrings(false);
	}
	/**
	 * Runs from the static block when the class loads, so both fields are set before any
	 * constructor or toJSONObject reads them.
	 */
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
		gamePlayDurationKey = ErrorOccurred.decodeString("");
	}

	private Long gamePlayDuration;

	public GameHeartbeat(Long gamePlayDuration, String gameplaySessionId) {

		super(gameplaySessionId);
		this.addContextType(contextType);
		this.gamePlayDuration = gamePlayDuration;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, gamePlayDurationKey, gamePlayDuration);
		return json;
	}

}
