/*
 * Records a snapshot of local ZenvaDex database records with the gameplay session id. The
 * constructor adds this class's context type after GameplayEvent's. toJSONObject writes the record
 * array through addObjectToJson after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.ZenvaDexDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SummarizeZenvaDexDB extends GameplayEvent {

	static String contextType;
	static String localDbStateKey;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		
		localDbStateKey = ErrorOccurred.decodeString("");
		contextType = ErrorOccurred.decodeString("");
	}
	
	/**
	 * The caller's array reference is kept as is, so later edits appear in the JSON.
	 */
	private ZenvaDexDbRecord[] localDbState;
	
	public SummarizeZenvaDexDB(ZenvaDexDbRecord[] localDbState, String gameplaySessionId) {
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
