/*
 * Achievement selection event that adds an AppView and a CommandValue to what AchievementEvent
 * records. The static block runs initSelectedKeys when the class loads, which fills commandKey,
 * viewKey and selectedContextType through SignInSucceeded.decodeString. The constructor adds the
 * context type after super, then stores the two values. toJSONObject writes both through
 * addObjectToJson, each under this class's own key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementSelected extends AchievementEvent {

	static {
		initSelectedKeys(false);
	}

	/**
	 * With true it calls itself with false first, so all three assignments run twice; with false
	 * they run once.
	 */
	public static void initSelectedKeys(boolean init){
		if(init == true)
			initSelectedKeys(false);

        commandKey = SignInSucceeded.decodeString("");
        viewKey = SignInSucceeded.decodeString("");
        selectedContextType = SignInSucceeded.decodeString("");
	}

	
    static String selectedContextType;
/**
 * These keys belong to this class alone; setting them does not touch the same-named fields in
 * other event classes.
 */
static String commandKey;
static String viewKey;
private AppView view;
private CommandValue command;
public AchievementSelected(AppView view, CommandValue command, String[] labels, AchievementMetadata achievement, String sessionId, String appId) {
		super(labels, achievement, sessionId, appId);
		this.addContextType(this.selectedContextType);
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
