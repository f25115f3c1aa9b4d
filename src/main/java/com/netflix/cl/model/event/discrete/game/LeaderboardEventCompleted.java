/*
 * Records the finish of a leaderboard request: the board name, the request type and the response
 * code, plus the session id from GameplayEvent. The constructor adds its context type after the
 * parent's. toJSONObject appends the three fields after the parent's JSON, using the string helper
 * for the two strings and the object helper for the request type.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventCompleted extends GameplayEvent {

	static String contextType;
	static String leaderboardNameKey;
	static String responseCodeKey;
	static String requestTypeKey;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		leaderboardNameKey = ErrorOccurred.decodeString("");
		responseCodeKey = ErrorOccurred.decodeString("");
		contextType = ErrorOccurred.decodeString("");
		requestTypeKey = ErrorOccurred.decodeString("");
	}

	private String leaderboardName;
	/**
	 * Typed as LeaderboardService, so it goes through addObjectToJson rather than the string
	 * helper.
	 */
	private LeaderboardService requestType;
	private String responseCode;

	public LeaderboardEventCompleted(String leaderboardName,
			LeaderboardService requestType, String responseCode,
			String gameplaySessionId) {
		super(gameplaySessionId);
		this.addContextType(contextType);

		this.leaderboardName = leaderboardName;
		this.requestType = requestType;
		this.responseCode = responseCode;
	}

	@Override
	public JSONObject toJSONObject() {
		// Starting from super keeps the session id and earlier context data, and the three fields
		// below are added after it.
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addStringToJson(json, leaderboardNameKey, leaderboardName);
		ExtCLUtils.addObjectToJson(json, requestTypeKey, requestType);
		ExtCLUtils.addStringToJson(json, responseCodeKey, responseCode);
		return json;
	}

}
