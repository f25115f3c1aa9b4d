/*
 * Tracked discrete event that adds a push notification's sent and received times to the JSON its
 * superclass builds.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * A push notification reached the device.
 */
public class PushNotificationReceived extends DiscreteEventTracked {

    static String contextType;
    static String sentTimeKey;
    static String receivedTimeKey;

    static {
        initKeys(false);
    }

    /**
     * Both argument values end with the same keys; true only runs the assignments twice.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = PushNotificationDismissed.decryptText("");
        sentTimeKey = PushNotificationDismissed.decryptText("");
        receivedTimeKey = PushNotificationDismissed.decryptText("");
    }

    private final Long sentTime;
    private final Long receivedTime;

    public PushNotificationReceived(Long sentTime, Long receivedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Runs after the superclass constructor, so this class's context type is added after those
        // of its ancestors.
        addContextType(contextType);
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    @Override
    public JSONObject toJSONObject() {
        // Both times are passed to ExtCLUtils as given, null included.
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, sentTimeKey, sentTime);
        ExtCLUtils.addObjectToJson(obj, receivedTimeKey, receivedTime);
        return obj;
    }
}
