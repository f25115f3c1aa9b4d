/*
 * Achievement event that records everything AchievementEventCompletedBase records and adds only
 * its own context type. The static block runs initDelayedDeliveryKeys when the class loads, which
 * sets delayedDeliveryContextType from SignInSucceeded.decodeString. The constructor adds that
 * value after super has run, and toJSONObject returns the parent's JSON without adding anything.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

public class AchievementDelayedDelivery extends AchievementEventCompletedBase {

	static {
		initDelayedDeliveryKeys(false);
	}

	/**
	 * With true it first calls itself with false, so the assignment runs twice; with false it runs
	 * once.
	 */
	public static void initDelayedDeliveryKeys(boolean init){
		if(init == true)
			initDelayedDeliveryKeys(false);

        delayedDeliveryContextType = SignInSucceeded.decodeString("");
	}

	
    static String delayedDeliveryContextType;
public AchievementDelayedDelivery(Long monoTimeUs, String sessionId, String[] labels, AchievementActionType action, AchievementMetadata achievement, String appId, String deviceId) {
		super(monoTimeUs, sessionId, labels, action, achievement, appId, deviceId);
		this.addContextType(this.delayedDeliveryContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }

}
