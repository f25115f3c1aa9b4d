/*
 * Tags an ApiStart event with its own context type. The session and request ids go unchanged to
 * ApiStart, and toJSONObject returns the parent's JSON as is.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCode extends ApiStart {

	static String contextType;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
	}
	
	public GetPlayerAuthCode(String gameplaySessionId, String requestId) {
		super(gameplaySessionId, requestId);
		this.addContextType(contextType);
	}

	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}

}
