/*
 * A discrete event with no fields of its own. A static block loads its context type string once
 * per class, and each constructor call tags the instance with that type. Serialization is entirely
 * the inherited JSON.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

/**
 * App sent heartbeat event.
 */
public class AppHeartbeat extends DiscreteEvent {
    // String Context types used in this file
    static String heartbeatContextType;

    static {
        loadHeartbeatKeys(false);
    }

    public AppHeartbeat()
    {
        addContextType(heartbeatContextType);
    }

    public static void loadHeartbeatKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadHeartbeatKeys(false);
        }

        // Loading Heartbeat keys
        heartbeatContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        return obj;
    }


}
