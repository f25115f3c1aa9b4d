/*
 * Records the finish of a stats request: the stat item, the request type, a retry count and a
 * response code, plus the session id from GameplayEvent. The constructor adds its context type
 * after the parent's. toJSONObject appends the four fields in that order after the parent's JSON.
 * Only the response code goes through the string helper; the rest go through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class StatEventCompleted extends GameplayEvent {

	static String contextType;
	static String statItemKey;
	static String requestTypeKey;
	static String retryCountKey;
	static String responseCodeKey;
	
	static{
		initStrings(false);
	}
	
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		requestTypeKey = ErrorOccurred.decodeString("");
		statItemKey = ErrorOccurred.decodeString("");
		contextType = ErrorOccurred.decodeString("");
		retryCountKey = ErrorOccurred.decodeString("");
		responseCodeKey = ErrorOccurred.decodeString("");
	}

	private StatItem statItem;
	private StatsService requestType;
	/**
	 * A boxed Long, so a caller may pass null; the value goes straight to addObjectToJson.
	 */
	private Long retryCount;
	private String responseCode;

	public StatEventCompleted(StatItem statItem, StatsService requestType,
			Long retryCount, String responseCode, String gameplaySessionId) {
		super(gameplaySessionId);
		this.addContextType(contextType);

		this.statItem = statItem;
		this.requestType = requestType;
		this.retryCount = retryCount;
		this.responseCode = responseCode;
	}

	@Override
	public JSONObject toJSONObject() {
		// The parent's JSON comes first, so the session id is already present before the stat
		// fields are added.
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, statItemKey, statItem);
		ExtCLUtils.addObjectToJson(json, requestTypeKey, requestType);
		ExtCLUtils.addObjectToJson(json, retryCountKey, retryCount);
		ExtCLUtils.addStringToJson(json, responseCodeKey, responseCode);
		return json;
	}
}
