/*
 * Abstract event that carries a snapshot of local achievement records with the gameplay session
 * id. Being abstract, it is only created through a subclass, whose constructor runs after this one
 * adds its context type. toJSONObject adds the record array after the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class SummarizeAchievementDB extends GameplayEvent {

	static String contextType;
	static String localCacheStateKey;
	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		
		contextType = ErrorOccurred.decodeString("");
		localCacheStateKey = ErrorOccurred.decodeString("");
	}
	
	/**
	 * The caller's array reference, so later edits show up in serialization.
	 */
	private AchievementDbRecord[] localCacheState;

	public SummarizeAchievementDB(AchievementDbRecord[] localCacheState, String gameplaySessionId) {
		super(gameplaySessionId);

		this.addContextType(contextType);
		this.localCacheState = localCacheState;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addObjectToJson(json, localCacheStateKey, localCacheState);
		return json;
	}

}
