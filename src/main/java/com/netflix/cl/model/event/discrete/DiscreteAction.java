package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base class for a tracked discrete event that carries a command.
 */
public abstract class DiscreteAction extends DiscreteEventTracked implements Tracked {
    // String Context types used in this file
    static String discreteActionContextType;

    // String keys used in this file
    static String commandKey;

    private CommandValue command;

    static {
        loadActionKeys(false);
    }

    public DiscreteAction(CommandValue command, TrackingInfo trackingInfo)
    {
        super(trackingInfo);
        addContextType(discreteActionContextType);

        this.command = command;
    }

    public static void loadActionKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadActionKeys(false);
        }

        // Loading Action keys
        discreteActionContextType = PushNotificationDismissed.decryptText("");
        commandKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, commandKey, command);
        return obj;
    }
}
