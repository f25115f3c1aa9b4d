/*
 * Completed-achievement event that adds an isOffline flag to what AchievementEventCompletedBase
 * records. The static block runs initEventEndKeys when the class loads, which sets both
 * isOfflineKey and the context type through SignInSucceeded.decodeString. The constructor passes
 * everything except isOffline to super, then adds the context type and stores the flag.
 * toJSONObject adds the flag under isOfflineKey.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementEventEnd extends AchievementEventCompletedBase {

	static {
		initEventEndKeys(false);
	}

	public static void initEventEndKeys(boolean init){
		if(init == true)
			initEventEndKeys(false);

        isOfflineKey = SignInSucceeded.decodeString("");
        eventEndContextType = SignInSucceeded.decodeString("");
	}

	
    static String eventEndContextType;
static String isOfflineKey;
private Boolean isOffline;
public AchievementEventEnd(Boolean isOffline, Long monoTimeUs, String sessionId, String[] labels, AchievementActionType action, AchievementMetadata achievement, String appId, String deviceId) {
		super(monoTimeUs, sessionId, labels, action, achievement, appId, deviceId);
		this.addContextType(this.eventEndContextType);
        this.isOffline = isOffline;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        Boolean isOffline = this.isOffline;
        // The flag is a Boolean object, so it goes through addObjectToJson rather than the string
        // helper.
        ExtCLUtils.addObjectToJson(jsonObject, isOfflineKey, isOffline);
        return jsonObject;
    }

}
