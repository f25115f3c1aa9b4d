package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

/**
 * Event sent when the logger has been initialized.
 */
public final class LoggerInitialized extends DiscreteEvent {
    // String Context types used in this file
    static String loggerContextType;

    // String keys used in this file
    static String loggerStatusKey;

    // String values used in this file
    static String loggerStatusValue;

    static {
        loadLoggerKeys(false);
    }

    public LoggerInitialized()
    {
        addContextType(loggerContextType);
    }

    public static void loadLoggerKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadLoggerKeys(false);
        }

        // Loading Logger keys
        loggerContextType = PushNotificationDismissed.decryptText("");
        loggerStatusKey = PushNotificationDismissed.decryptText("");
        loggerStatusValue = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject obj = super.toJSONObject();
            obj.put(loggerStatusKey, loggerStatusValue);
            return obj;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
