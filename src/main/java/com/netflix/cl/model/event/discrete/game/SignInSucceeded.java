/*
 * Records a successful sign-in with its auth type. Since it extends DiscreteEvent and not
 * GameplayEvent, no session id is stored or written. The constructor adds one context type, and
 * toJSONObject appends the auth type to the base JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {

	static String contextType;
	static String authTypeKey;
	
	static {
		initStrings(false);
	}
	
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		contextType = ErrorOccurred.decodeString("");
		authTypeKey = ErrorOccurred.decodeString("");
	}

	private AuthType authType;

	public SignInSucceeded(AuthType authType) {
		super();
		this.addContextType(contextType);

		this.authType = authType;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, authTypeKey, authType);
		return json;
	}

}
