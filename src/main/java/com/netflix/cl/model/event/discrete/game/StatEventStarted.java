/*
 * Records the start of a stats request with the stat item and request type, tied to a session
 * through GameplayEvent. The constructor adds this class's context type after the parent's.
 * toJSONObject adds both fields through addObjectToJson after the parent's session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class StatEventStarted extends GameplayEvent {

	static String contextType;
	static String statItemKey;
	static String requestTypeKey;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		statItemKey = ErrorOccurred.decodeString("");
		requestTypeKey = ErrorOccurred.decodeString("");

		contextType = ErrorOccurred.decodeString("");
	}
	
	private StatItem statItem;
	private StatsService requestType;

	/**
	 * Holds the item and request type as given; nothing is checked or copied.
	 */
	public StatEventStarted(StatItem statItem, StatsService requestType,
			String gameplaySessionId) {
		super(gameplaySessionId);
		this.addContextType(contextType);

		this.statItem = statItem;
		this.requestType = requestType;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, statItemKey, statItem);
		ExtCLUtils.addObjectToJson(json, requestTypeKey, requestType);
		return json;
	}

}
