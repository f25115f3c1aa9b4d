/*
 * A discrete event that reports an error. The constructor tags the event with its context type and
 * stores a visibility flag and an error text. toJSONObject appends both under their keys after the
 * inherited event fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event reporting an error.
 */
public class ExceptionOccurred extends DiscreteEvent {
    // String Context types used in this file
    static String exceptionOccurredContextType;

    // String keys used in this file
    static String userVisibleKey;
    static String errorKey;

    private Boolean userVisible;
    private String error;

    static {
        loadExceptionKeys(false);
    }

    public ExceptionOccurred(Boolean userVisible, String error)
    {
        addContextType(exceptionOccurredContextType);

        this.userVisible = userVisible;
        this.error = error;
    }

    public static void loadExceptionKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadExceptionKeys(false);
        }

        // Loading Exception keys
        userVisibleKey = PushNotificationDismissed.decryptText("");
        errorKey = PushNotificationDismissed.decryptText("");
        exceptionOccurredContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // userVisible is a Boolean wrapper, so it may be null as well as true or false. How a null
        // is written is left to ExtCLUtils.
        ExtCLUtils.addObjectToJson(obj, userVisibleKey, userVisible);
        // The error text is written through the string helper, while the flag goes through the
        // general object helper.
        ExtCLUtils.addStringToJson(obj, errorKey, error);
        return obj;
    }


}
