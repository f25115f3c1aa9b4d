/*
 * Marks a gameplay start. The constructor adds this class's context type after GameplayEvent's,
 * and serialization adds nothing beyond the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GameplayStart extends GameplayEvent {

	static String contextType;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		contextType = ErrorOccurred.decodeString("");
	}
	

	public GameplayStart(String gameplaySessionId) {

		super(gameplaySessionId);
		this.addContextType(contextType);
	}

	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}
}
