/*
 * Achievement event for a selected notification that adds an AppView and a CommandValue to what
 * AchievementEvent records. The static block runs initNotificationSelectedKeys when the class
 * loads, which sets the context type, viewKey and commandKey through SignInSucceeded.decodeString.
 * The constructor passes labels, achievement, sessionId and appId to super, then adds the context
 * type and stores both values. toJSONObject writes each value under its key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementNotificationSelected extends AchievementEvent {

	static {
		initNotificationSelectedKeys(false);
	}

	/**
	 * With true it calls itself with false first, so all three assignments run twice; with false
	 * they run once.
	 */
	public static void initNotificationSelectedKeys(boolean init){
		if(init == true)
			initNotificationSelectedKeys(false);

        notificationSelectedContextType = SignInSucceeded.decodeString("");
        viewKey = SignInSucceeded.decodeString("");
        commandKey = SignInSucceeded.decodeString("");
	}

	
    static String notificationSelectedContextType;
/**
 * viewKey and commandKey are static fields of this class, separate from the same-named fields
 * declared in other event classes.
 */
static String viewKey;
static String commandKey;
private AppView view;
private CommandValue command;
public AchievementNotificationSelected(AppView view, CommandValue command, String[] labels, AchievementMetadata achievement, String sessionId, String appId) {
		super(labels, achievement, sessionId, appId);
		this.addContextType(this.notificationSelectedContextType);
        this.view = view;
        this.command = command;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        AppView view = this.view;
        ExtCLUtils.addObjectToJson(jsonObject, viewKey, view);
CommandValue command = this.command;
        ExtCLUtils.addObjectToJson(jsonObject, commandKey, command);
        return jsonObject;
    }

}
