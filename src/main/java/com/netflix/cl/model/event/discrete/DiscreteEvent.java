package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.event.Event;

/**
 * Generic base class for an event (action or otherwise).
 */
public abstract class DiscreteEvent extends Event {
    // String Context types used in this file
    static String discreteEventContextType;

    static {
        loadDiscreteKeys(false);
    }

    public DiscreteEvent()
    {
        addContextType(discreteEventContextType);
    }

    public static void loadDiscreteKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadDiscreteKeys(false);
        }

        // Loading Discrete keys
        discreteEventContextType = PushNotificationDismissed.decryptText("");
    }

    /**
     * Returns the first context type of this event.
     */
    public String getEventMostDerivedType() {
        return types.get(0);
    }


}
