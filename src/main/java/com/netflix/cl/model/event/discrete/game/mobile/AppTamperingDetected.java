/*
 * Gameplay event that reports an AppTamperingType together with a free-text details string, on top
 * of the session id that GameplayEvent keeps. The static block runs initTamperingKeys when the
 * class loads, which sets the type key, the details key and the context type through
 * SignInSucceeded.decodeString. The constructor adds the context type after super(sessionId).
 * toJSONObject adds the type through addObjectToJson and the details through addStringToJson.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.AppTamperingType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AppTamperingDetected extends GameplayEvent {

	static {
		initTamperingKeys(false);
	}

	/**
	 * With true it calls itself with false first, so the three assignments run twice; with false
	 * they run once.
	 */
	public static void initTamperingKeys(boolean init){
		if(init == true)
			initTamperingKeys(false);

        tamperingTypeKey = SignInSucceeded.decodeString("");
        tamperingDetailsKey = SignInSucceeded.decodeString("");
        tamperingContextType = SignInSucceeded.decodeString("");
	}

	
    static String tamperingContextType;
static String tamperingTypeKey;
static String tamperingDetailsKey;
private AppTamperingType appTamperingType;
private String appTamperingDetails;
public AppTamperingDetected(AppTamperingType appTamperingType, String appTamperingDetails, String sessionId) {
		super(sessionId);
		this.addContextType(this.tamperingContextType);
        this.appTamperingType = appTamperingType;
        this.appTamperingDetails = appTamperingDetails;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        AppTamperingType appTamperingType = this.appTamperingType;
        ExtCLUtils.addObjectToJson(jsonObject, tamperingTypeKey, appTamperingType);
String appTamperingDetails = this.appTamperingDetails;
        ExtCLUtils.addStringToJson(jsonObject, tamperingDetailsKey, appTamperingDetails);
        return jsonObject;
    }

}
