package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event sent when a notification is presented to the user.
 */
public class PushNotificationPresented extends DiscreteEventTracked implements Tracked {
    // String Context types used in this file
    static String pushPresentedContextType;

    // String keys used in this file
    static String presentedTimeKey;

    private Long presentedTime;

    static {
        loadPushPresentedKeys(false);
    }

    public PushNotificationPresented(Long presentedTime, TrackingInfo trackingInfo)
    {
        super(trackingInfo);
        addContextType(pushPresentedContextType);

        this.presentedTime = presentedTime;
    }

    public static void loadPushPresentedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadPushPresentedKeys(false);
        }

        // Loading PushPresented keys
        pushPresentedContextType = PushNotificationDismissed.decryptText("");
        presentedTimeKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, presentedTimeKey, presentedTime);
        return obj;
    }


}
