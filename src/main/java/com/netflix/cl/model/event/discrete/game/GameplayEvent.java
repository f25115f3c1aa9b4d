/*
 * Abstract base for game events that carry a gameplay session id. A subclass constructor runs this
 * one first, so this class's context type is added before the subclass's own. Subclass
 * toJSONObject overrides that call super first start from the JSON built here, which already holds
 * the session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class GameplayEvent extends DiscreteEvent {

	/**
	 * Subclasses declare their own static contextType, which hides this one, so each level of the
	 * hierarchy adds a separate value.
	 */
	static String contextType;
	static String sessionIdKey;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);

		
		sessionIdKey = ErrorOccurred.decodeString("");
		contextType = ErrorOccurred.decodeString("");
	}
	
	private String gameplaySessionId;

	public GameplayEvent(String gameplaySessionId) {

		super();

		this.addContextType(contextType);
		this.gameplaySessionId = gameplaySessionId;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addStringToJson(json, sessionIdKey, gameplaySessionId);
		return json;
	}

}
