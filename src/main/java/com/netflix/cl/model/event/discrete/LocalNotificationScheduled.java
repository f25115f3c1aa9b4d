/*
 * A tracked event that describes a scheduled local notification. The constructor hands
 * trackingInfo to DiscreteEventTracked, adds its own context type, and keeps a duration, a JSON
 * payload and a creation time. toJSONObject writes these three after the tracking info and the
 * base event fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event carrying information about a scheduled local notification.
 */
public class LocalNotificationScheduled extends DiscreteEventTracked implements Tracked {
    // String Context types used in this file
    static String localNotificationScheduledContextType;

    // String keys used in this file
    static String durationKey;
    static String createdTimeKey;
    static String payloadKey;

    private Long duration;
    private JSONObject payload;
    private Long createdTime;

    static {
        loadScheduledKeys(false);
    }

    /**
     * The argument order is duration, payload, createdTime, trackingInfo. The two Long arguments
     * have the same type, so passing them in swapped order still compiles.
     */
    public LocalNotificationScheduled(Long duration, JSONObject payload, Long createdTime, TrackingInfo trackingInfo)
    {
        super(trackingInfo);
        addContextType(localNotificationScheduledContextType);

        this.duration = duration;
        this.payload = payload;
        this.createdTime = createdTime;
    }

    public static void loadScheduledKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadScheduledKeys(false);
        }

        // Loading Scheduled keys
        durationKey = PushNotificationDismissed.decryptText("");
        createdTimeKey = PushNotificationDismissed.decryptText("");
        localNotificationScheduledContextType = PushNotificationDismissed.decryptText("");
        payloadKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, durationKey, duration);
        // The payload goes through the JSONObject helper addJsonToJson, while the two Long fields
        // around it use addObjectToJson.
        ExtCLUtils.addJsonToJson(obj, payloadKey, payload);
        ExtCLUtils.addObjectToJson(obj, createdTimeKey, createdTime);
        return obj;
    }


}
