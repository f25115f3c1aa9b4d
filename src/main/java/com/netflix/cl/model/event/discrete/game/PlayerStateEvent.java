/*
 * Records a change of player profile within a gameplay session by keeping the current and previous
 * profile GUIDs. The constructor adds this class's context type after GameplayEvent's.
 * toJSONObject writes both GUIDs as strings under separate keys after the parent's session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerStateEvent extends GameplayEvent {

	static String contextType;
	static String currentProfileGuidKey;
	static String previousProfileGuidKey;

	static {
		initStrings(false);
	}
	public static void initStrings(boolean override) {
		if (override) initStrings(false);
		
		
		contextType = ErrorOccurred.decodeString("");
		currentProfileGuidKey = ErrorOccurred.decodeString("");
		previousProfileGuidKey = ErrorOccurred.decodeString("");
	}	
	private String currentProfileGuid;
	private String previousProfileGuid;

	/**
	 * The current GUID comes first in the argument list and the previous one second, so swapping
	 * them swaps the two JSON fields.
	 */
	public PlayerStateEvent(String currentProfileGuid, String previousProfileGuid, String gameplaySessionId) {
		super(gameplaySessionId);
		this.addContextType(contextType);

		this.currentProfileGuid = currentProfileGuid;
		this.previousProfileGuid = previousProfileGuid;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = super.toJSONObject();
		ExtCLUtils.addStringToJson(json, currentProfileGuidKey, currentProfileGuid);
		ExtCLUtils.addStringToJson(json, previousProfileGuidKey, previousProfileGuid);
		return json;
	}

}
