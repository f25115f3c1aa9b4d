/*
 * Tracked action session describing a screen render: the shown view and the view it came from, a
 * render target, the time to render in milliseconds, a cold-start flag and a gameplay session id.
 * The constructor hands the tracking info to ActionTracked, adds its context type, and stores the
 * rest. toJSONObject appends all six values after the superclass's fields. The class also
 * implements Exclusive.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Session of a screen's render, from its start until the screen has shown what it is for or has been
 * left. Only one is open at a time.
 */
public class RenderNavigationLevel extends ActionTracked implements Exclusive {

    static String viewKey;
    static String originViewKey;
    static String renderTargetKey;
    static String timeToRenderKey;
    static String coldStartKey;
    static String gamePlaySessionIdKey;
    /**
     * Unlike the other key fields, this one is the context type: the constructor adds it, and
     * toJSONObject does not write it.
     */
    static String renderNavigationLevelContextType;

    private final AppView view;
    private final AppView originView;
    private final String renderTarget;
    private final Long timeToRenderMs;
    private final boolean coldStart;
    private final String gamePlaySessionId;

    static {
        initRenderNavigationLevelStrings(false);
    }

    /**
     * A true argument only repeats the assignments, leaving the same values.
     */
    public static void initRenderNavigationLevelStrings(boolean ignore) {
        if (ignore) {
            initRenderNavigationLevelStrings(false);
        }
        viewKey = EditProfile.decryptString("");
        originViewKey = EditProfile.decryptString("");
        renderTargetKey = EditProfile.decryptString("");
        timeToRenderKey = EditProfile.decryptString("");
        coldStartKey = EditProfile.decryptString("");
        gamePlaySessionIdKey = EditProfile.decryptString("");
        renderNavigationLevelContextType = EditProfile.decryptString("");
    }

    public RenderNavigationLevel(AppView view, AppView originView, TrackingInfo trackingInfo, String renderTarget,
                                 Long timeToRenderMs, boolean coldStart, String gamePlaySessionId) {
        super(trackingInfo);
        // Added after ActionTracked's types, since super runs first.
        addContextType(renderNavigationLevelContextType);
        this.view = view;
        this.originView = originView;
        this.renderTarget = renderTarget;
        this.timeToRenderMs = timeToRenderMs;
        this.coldStart = coldStart;
        this.gamePlaySessionId = gamePlaySessionId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, viewKey, view);
        ExtCLUtils.addObjectToJson(object, originViewKey, originView);
        ExtCLUtils.addObjectToJson(object, renderTargetKey, renderTarget);
        // timeToRenderKey holds the key for the timeToRenderMs field; the value is forwarded as
        // is, null included.
        ExtCLUtils.addObjectToJson(object, timeToRenderKey, timeToRenderMs);
        // coldStart is a primitive, so it is boxed and never null, unlike the other values here.
        ExtCLUtils.addObjectToJson(object, coldStartKey, coldStart);
        ExtCLUtils.addObjectToJson(object, gamePlaySessionIdKey, gamePlaySessionId);
        return object;
    }
}
