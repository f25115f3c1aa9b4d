/*
 * Discrete action event that adds the selected view and its parent view to the JSON built by
 * DiscreteAction, which receives the command and the tracking data.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * The player selected a control of a view.
 */
public class Selected extends DiscreteAction {

    static String contextType;
    static String viewKey;
    static String parentViewKey;

    static {
        initKeys(false);
    }

    /**
     * Both values of resetRequired end with the same keys; true only repeats the assignments.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = PushNotificationDismissed.decryptText("");
        viewKey = PushNotificationDismissed.decryptText("");
        parentViewKey = PushNotificationDismissed.decryptText("");
    }

    private final AppView view;
    private final AppView parentView;

    public Selected(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super(command, trackingInfo);
        // The static contextType here hides any inherited one, so this adds Selected's own type
        // after the ancestors' types.
        addContextType(contextType);
        this.view = view;
        this.parentView = parentView;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, viewKey, view);
        ExtCLUtils.addObjectToJson(obj, parentViewKey, parentView);
        return obj;
    }
}
