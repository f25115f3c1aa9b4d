/*
 * A tracked event recording that an app view was shown. The constructor passes trackingInfo up to
 * DiscreteEventTracked, tags the event with its own context type, and stores the view and a
 * content-missing flag. toJSONObject appends the view and the flag after the tracking info and the
 * base fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event sent when a view is presented.
 */
public class Presented extends DiscreteEventTracked implements Tracked {
    // String Context types used in this file
    static String presentedContextType;

    // String keys used in this file
    static String viewKey;
    static String contentMissingKey;

    private AppView view;
    /**
     * This is a nullable wrapper, so the flag can be true, false or null.
     */
    private Boolean contentMissing;

    static {
        loadPresentedKeys(false);
    }

    public Presented(AppView view, Boolean contentMissing, TrackingInfo trackingInfo)
    {
        // Java requires this call to come first. It also means the parent context types are added
        // before presentedContextType.
        super(trackingInfo);
        addContextType(presentedContextType);

        this.view = view;
        this.contentMissing = contentMissing;
    }

    public static void loadPresentedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadPresentedKeys(false);
        }

        // Loading Presented keys
        viewKey = PushNotificationDismissed.decryptText("");
        contentMissingKey = PushNotificationDismissed.decryptText("");
        presentedContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, viewKey, view);
        ExtCLUtils.addObjectToJson(obj, contentMissingKey, contentMissing);
        return obj;
    }


}
