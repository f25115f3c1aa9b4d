package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Generic base class for events that provide a metric measurement.
 */
public abstract class MeasurementReported extends DiscreteEvent {
    // String Context types used in this file
    static String measurementContextType;

    // String keys used in this file
    static String measurementIdKey;

    private Long measurementId;

    static {
        loadMeasurementKeys(false);
    }

    public MeasurementReported(Long measurementId)
    {
        addContextType(measurementContextType);

        this.measurementId = measurementId;
    }

    public static void loadMeasurementKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadMeasurementKeys(false);
        }

        // Loading Measurement keys
        measurementContextType = PushNotificationDismissed.decryptText("");
        measurementIdKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, measurementIdKey, measurementId);
        return obj;
    }


}
