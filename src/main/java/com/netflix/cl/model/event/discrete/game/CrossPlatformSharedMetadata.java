/*
 * Tracked discrete event that adds the name of the target platform to the JSON that
 * DiscreteEventTracked builds from the tracking info.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEventTracked;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * Tracking data shared with another platform (the target).
 */
public class CrossPlatformSharedMetadata extends DiscreteEventTracked {

    static String contextType;
    static String targetKey;

    static {
        initKeys(false);
    }

    /**
     * Both argument values end with the same keys; true only repeats the assignments.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        targetKey = ErrorOccurred.decodeString("");
    }

    private final String target;

    public CrossPlatformSharedMetadata(String target, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Added after the superclass's types, since super runs first.
        addContextType(contextType);
        this.target = target;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // The target is written as a string, null included.
        ExtCLUtils.addStringToJson(obj, targetKey, target);
        return obj;
    }
}
