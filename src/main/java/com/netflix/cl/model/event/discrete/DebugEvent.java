/*
 * A debug event whose payload sits inside a single string field. toJSONObject builds a separate
 * props object from the data and any additional properties, turns it into text, and stores that
 * text next to the inherited fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An event carrying data for debugging.
 */
public class DebugEvent extends DiscreteEvent {
    // String Context types used in this file
    static String debugEventContextType;

    // String keys used in this file
    static String propertiesKey;
    static String dataKey;

    private JSONObject data;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    static {
        loadDebugKeys(false);
    }

    public DebugEvent(JSONObject data)
    {
        addContextType(debugEventContextType);

        this.data = data;
    }

    public static void loadDebugKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadDebugKeys(false);
        }

        // Loading Debug keys
        debugEventContextType = PushNotificationDismissed.decryptText("");
        dataKey = PushNotificationDismissed.decryptText("");
        propertiesKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject obj = super.toJSONObject();

            JSONObject props = new JSONObject();
            // When data is null, the data key is left out of props entirely rather than written as
            // null.
            if (data != null)
            {
                props.put(dataKey, data);
            }

            // Add additional properties to props object
            for (Map.Entry<String, Object> prop : additionalProperties.entrySet())
            {
                ExtCLUtils.addObjectToJson(props, prop.getKey(), prop.getValue());
            }

            // Stored as text, so the value under propertiesKey is a string that holds JSON, not a
            // nested object.
            String propStr = props.toString();
            obj.put(propertiesKey, propStr);
            return obj;
        } catch (Throwable t) {
            // Any throwable from building the JSON, checked or not, is rethrown unchanged, so no
            // throws clause is needed. The leading throw only satisfies the compiler, because the
            // call never returns.
            throw sneakyThrow(t);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
