package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Base class for a discrete event with tracking info.
 */
public abstract class DiscreteEventTracked extends DiscreteEvent implements Tracked {
    // String keys used in this file
    static String trackingInfoKey;

    /** Access trackingInfo via {@link #trackingInfo()}. */
    private TrackingInfo trackingInfo;

    static {
        loadTrackedKeys(false);
    }

    public DiscreteEventTracked(TrackingInfo trackingInfo)
    {
        this.trackingInfo = trackingInfo;
    }

    public static void loadTrackedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadTrackedKeys(false);
        }

        // Loading Tracked keys
        trackingInfoKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        addJsonSerializerToJson(obj, trackingInfoKey, trackingInfo);
        return obj;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }


}
