/*
 * Achievement event for a shown notification that adds one AppView to what AchievementEvent
 * records. The static block runs initNotificationShownKeys when the class loads, which sets
 * viewKey and the context type through SignInSucceeded.decodeString. The constructor adds the
 * context type after super has run. toJSONObject writes the view through addObjectToJson under
 * this class's own viewKey.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementNotificationShown extends AchievementEvent {

	static {
		initNotificationShownKeys(false);
	}

	/**
	 * With true it calls itself with false first, so both assignments run twice; with false they
	 * run once.
	 */
	public static void initNotificationShownKeys(boolean init){
		if(init == true)
			initNotificationShownKeys(false);

        viewKey = SignInSucceeded.decodeString("");
        notificationShownContextType = SignInSucceeded.decodeString("");
	}

	
    static String notificationShownContextType;
static String viewKey;
private AppView view;
public AchievementNotificationShown(AppView view, String[] labels, AchievementMetadata achievement, String sessionId, String appId) {
		super(labels, achievement, sessionId, appId);
		this.addContextType(this.notificationShownContextType);
        this.view = view;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        AppView view = this.view;
        ExtCLUtils.addObjectToJson(jsonObject, viewKey, view);
        return jsonObject;
    }

}
