/*
 * Ends an auth code request. Every constructor argument is passed as is to ApiEnd, this class adds
 * only its context type after the parent's, and the parent alone builds the JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCodeEnd extends ApiEnd {

	static String contextType;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
	}
	
	/**
	 * The ApiEnd constructor receives the arguments in the same order as this one, so a reordering
	 * here must be matched there.
	 */
	public GetPlayerAuthCodeEnd(String requestId, Boolean isSuccess, Long durationMs,
			String errorCode, Long retryCount,
			String authCode, String serviceStatus){

		super(requestId, isSuccess, durationMs, errorCode, retryCount, authCode, serviceStatus);

		this.addContextType(contextType);
	}
	
	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}

}
