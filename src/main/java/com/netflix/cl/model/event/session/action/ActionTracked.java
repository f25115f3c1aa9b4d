/*
 * Adds a TrackingInfo to action events. The value given to the constructor is stored, returned by
 * trackingInfo(), and written into the JSON after the fields that Action and its ancestors
 * produce.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Common base for all the tracked Action events.
 */
public abstract class ActionTracked extends Action implements Tracked {

    static String trackingInfoKey;
    private TrackingInfo trackingInfo;

    public ActionTracked(TrackingInfo trackingInfo) {
        super();
        this.trackingInfo = trackingInfo;
    }

    static {
        initActionTrackedStrings(false);
    }

    public static void initActionTrackedStrings(boolean ignore) {
        if (ignore) {
            initActionTrackedStrings(false);
        }

        trackingInfoKey = EditProfile.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Parent fields are written first. The tracking info is then added under trackingInfoKey,
        // which the static initializer sets before any instance is built.
        JSONObject object = super.toJSONObject();

        addJsonSerializerToJson(object, trackingInfoKey, trackingInfo);
        return object;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }
}
