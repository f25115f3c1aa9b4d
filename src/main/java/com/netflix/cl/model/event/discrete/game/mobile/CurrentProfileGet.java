/*
 * API-start event that adds only its own context type to ApiStart, and passes sessionId and appId
 * straight to it. The static block sets profileGetContextType when the class loads, before any
 * constructor reads it. toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class CurrentProfileGet extends ApiStart {

	static {
		initProfileGetKeys(false);
	}

	public static void initProfileGetKeys(boolean init){
		if(init == true)
			initProfileGetKeys(false);

        profileGetContextType = SignInSucceeded.decodeString("");
	}

	
    static String profileGetContextType;
public CurrentProfileGet(String sessionId, String appId) {
		super(sessionId, appId);
		this.addContextType(this.profileGetContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }

}
