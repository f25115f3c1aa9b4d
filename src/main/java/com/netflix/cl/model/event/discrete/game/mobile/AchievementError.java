/*
 * Achievement error event that passes all ten constructor arguments to AchievementErrorBase and
 * adds only its own context type. The static block runs initErrorKeys when the class loads, which
 * sets errorContextType from SignInSucceeded.decodeString before any constructor reads it.
 * toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AchievementErrorBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class AchievementError extends AchievementErrorBase {

	static {
		initErrorKeys(false);
	}

	/**
	 * With true it calls itself with false first, so the assignment runs twice; with false it runs
	 * once.
	 */
	public static void initErrorKeys(boolean init){
		if(init == true)
			initErrorKeys(false);

        errorContextType = SignInSucceeded.decodeString("");
	}

	
    static String errorContextType;
public AchievementError(AchievementActionType action, Long monoTimeUs, String sessionId, String[] labels, Long endMonoTimeUs, Long startMonoTimeUs, String appId, ErrorType errorType, ErrorDetails errorDetails, String deviceId) {
		super(action, monoTimeUs, sessionId, labels, endMonoTimeUs, startMonoTimeUs, appId, errorType, errorDetails, deviceId);
		this.addContextType(this.errorContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }

}
