/*
 * Reports a failed auth code request. The timing, request id, error type, error details and
 * session id all go to ApiError, this class adds only its own context type afterwards, and
 * toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class GetPlayerAuthCodeError extends ApiError {

	static String contextType;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
	}
	
	public GetPlayerAuthCodeError(Long startTime, Long endTime, String requestId, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId){

		super(startTime, endTime, requestId, errorType, errorDetails, gameplaySessionId);

		this.addContextType(contextType);
	}
	
	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}
}
