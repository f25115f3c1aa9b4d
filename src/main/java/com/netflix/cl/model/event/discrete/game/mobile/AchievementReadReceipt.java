/*
 * Read-receipt event that records everything AchievementEventCompletedBase records and adds only
 * its own context type. The static block runs initReadReceiptKeys when the class loads, which sets
 * readReceiptContextType from SignInSucceeded.decodeString before any constructor reads it.
 * toJSONObject returns the parent's JSON without changes.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

public class AchievementReadReceipt extends AchievementEventCompletedBase {

	static {
		initReadReceiptKeys(false);
	}

	/**
	 * With true it calls itself with false first, so the assignment runs twice; with false it runs
	 * once.
	 */
	public static void initReadReceiptKeys(boolean init){
		if(init == true)
			initReadReceiptKeys(false);

        readReceiptContextType = SignInSucceeded.decodeString("");
	}

	
    static String readReceiptContextType;
public AchievementReadReceipt(Long monoTimeUs, String sessionId, String[] labels, AchievementActionType action, AchievementMetadata achievement, String appId, String deviceId) {
		super(monoTimeUs, sessionId, labels, action, achievement, appId, deviceId);
		this.addContextType(this.readReceiptContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }

}
