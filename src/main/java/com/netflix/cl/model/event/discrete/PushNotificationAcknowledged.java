/*
 * An acknowledged push notification event that adds only a context type. resolvedTime and
 * trackingInfo go to PushNotificationResolved, which writes them. The toJSONObject override
 * returns the parent's result unchanged.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Push notification that the app has acknowledged.
 */
public class PushNotificationAcknowledged extends PushNotificationResolved implements Tracked {
    // String Context types used in this file
    static String acknowledgedContextType;

    static {
        loadAcknowledgedKeys(false);
    }

    public PushNotificationAcknowledged(Long resolvedTime, TrackingInfo trackingInfo)
    {
        super(resolvedTime, trackingInfo);
        addContextType(acknowledgedContextType);

    }

    /**
     * With true, the method first calls itself with false and then repeats the assignment, so both
     * flag values end with the same key loaded.
     */
    public static void loadAcknowledgedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadAcknowledgedKeys(false);
        }

        // Loading Acknowledged keys
        acknowledgedContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        return obj;
    }


}
