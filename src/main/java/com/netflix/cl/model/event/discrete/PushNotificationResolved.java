/*
 * The abstract base for push notification events that the app has resolved. It stores a resolution
 * time and adds its context type after DiscreteEventTracked finishes its setup. toJSONObject
 * appends that time after the tracking info and the base event fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base class for push notifications that the app has resolved.
 */
public abstract class PushNotificationResolved extends DiscreteEventTracked implements Tracked {
    // String keys and Context types used in this file
    static String resolvedTimeKey;
    static String resolvedContextType;

    private Long resolvedTime;

    static {
        // This runs once, when the class initializes. Java initializes the superclasses first, so
        // their keys are already loaded when this runs.
        loadResolvedKeys(false);
    }

    public PushNotificationResolved(Long resolvedTime, TrackingInfo trackingInfo)
    {
        super(trackingInfo);
        addContextType(resolvedContextType);

        this.resolvedTime = resolvedTime;
    }

    public static void loadResolvedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadResolvedKeys(false);
        }

        // Loading Resolved keys
        resolvedTimeKey = PushNotificationDismissed.decryptText("");
        resolvedContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // resolvedTime is a Long wrapper and may be null. How a null is written is left to
        // ExtCLUtils.
        ExtCLUtils.addObjectToJson(obj, resolvedTimeKey, resolvedTime);
        return obj;
    }


}
