/*
 * Records the start of a leaderboard request with the board name and request type, matched to a
 * session by GameplayEvent's id. The constructor adds its context type after the parent's.
 * toJSONObject adds the name through the string helper and the request type through the object
 * helper.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventStarted extends GameplayEvent {

	static String contextType;
	static String leaderboardNameKey;
	static String requestTypeKey;
	static {
		initStrings(false);
	}
	/**
	 * Runs once from the static block on class load, so the keys exist before any instance is
	 * built.
	 */
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		
		requestTypeKey = ErrorOccurred.decodeString("");
		contextType = ErrorOccurred.decodeString("");
		leaderboardNameKey = ErrorOccurred.decodeString("");
	}	
	private String leaderboardName;
	private LeaderboardService requestType;

	public LeaderboardEventStarted(String leaderboardName,
			LeaderboardService requestType, String gameplaySessionId) {
		super(gameplaySessionId);
		this.addContextType(contextType);

		this.leaderboardName = leaderboardName;
		this.requestType = requestType;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addStringToJson(json, leaderboardNameKey, leaderboardName);
		ExtCLUtils.addObjectToJson(json, requestTypeKey, requestType);
		return json;
	}

}
