/*
 * Records a snapshot of local stat database records together with the gameplay session id. The
 * constructor adds this class's context type after GameplayEvent's. toJSONObject writes the record
 * array through addObjectToJson after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SummarizeStatDB extends GameplayEvent {

	static String contextType;
	static String localDbStateKey;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		
		contextType = ErrorOccurred.decodeString("");
		localDbStateKey = ErrorOccurred.decodeString("");
	}
	
	/**
	 * Kept as the caller's array, not copied.
	 */
	private StatDbRecord[] localDbState;

	public SummarizeStatDB(StatDbRecord[] localDbState, String gameplaySessionId) {
		super(gameplaySessionId);

		this.addContextType(contextType);
		this.localDbState = localDbState;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, localDbStateKey, localDbState);
		return json;
	}

}
