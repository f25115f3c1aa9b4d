/*
 * Achievement event that adds a NotificationSource to what AchievementEventBase records. The
 * static block runs initShowNotificationKeys when the class loads, which sets
 * notificationSourceKey and the context type through SignInSucceeded.decodeString. The constructor
 * passes labels, action, achievement, sessionId and appId to super, then adds the context type and
 * stores the source. toJSONObject writes the source under notificationSourceKey.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementShowNotification extends AchievementEventBase {

	static {
		initShowNotificationKeys(false);
	}

	public static void initShowNotificationKeys(boolean init){
		if(init == true)
			initShowNotificationKeys(false);

        notificationSourceKey = SignInSucceeded.decodeString("");
        showNotificationContextType = SignInSucceeded.decodeString("");
	}

	
    static String showNotificationContextType;
static String notificationSourceKey;
/**
 * The field is spelled notficationSource, but it is written under notificationSourceKey, so
 * renaming the field does not change the JSON key.
 */
private NotificationSource notficationSource;
public AchievementShowNotification(NotificationSource notficationSource, String[] labels, AchievementActionType action, AchievementMetadata achievement, String sessionId, String appId) {
		super(labels, action, achievement, sessionId, appId);
		this.addContextType(this.showNotificationContextType);
        this.notficationSource = notficationSource;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        NotificationSource notficationSource = this.notficationSource;
        ExtCLUtils.addObjectToJson(jsonObject, notificationSourceKey, notficationSource);
        return jsonObject;
    }

}
