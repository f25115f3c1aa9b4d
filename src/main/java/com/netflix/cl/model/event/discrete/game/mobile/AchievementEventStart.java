/*
 * Achievement start event that adds only its own context type to AchievementEventBase. Unlike the
 * completed-event classes, it takes no monoTimeUs or deviceId. The static block runs
 * initEventStartKeys when the class loads, so eventStartContextType is set before the constructor
 * passes it to addContextType. toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

public class AchievementEventStart extends AchievementEventBase {

	static {
		initEventStartKeys(false);
	}

	public static void initEventStartKeys(boolean init){
		if(init == true)
			initEventStartKeys(false);

        eventStartContextType = SignInSucceeded.decodeString("");
	}

	
    static String eventStartContextType;
public AchievementEventStart(String[] labels, AchievementActionType action, AchievementMetadata achievement, String sessionId, String appId) {
		super(labels, action, achievement, sessionId, appId);
		this.addContextType(this.eventStartContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }

}
