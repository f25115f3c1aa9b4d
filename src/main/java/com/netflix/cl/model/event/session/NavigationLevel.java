package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Tracked {@link Session Session} event for a navigation level, bound to an {@link AppView AppView}.
 * <p>
 * <div id="prop">
 * Properties
 * <ul>
 *   <li>{@link #getView() View} (<i>AppView</i>) - the {@link AppView AppView} that is subject of the tracking.</li>
 *   <li>{@link #trackingInfo() Tracking Info} (<i>TrackingInfo</i>) - the {@link TrackingInfo TrackingInfo} object.</li>
 * </ul>
 *</div>
 * </p>
 */
public class NavigationLevel extends SessionTracked implements Tracked {

    /**
     * Key of the AppView in the JSON object.
     */
    static String viewKey;

    /**
     * Context type of this {@link NavigationLevel Navigation level} object.
     */
    static String navigationContextType;

    /**
     * App view.
     * A {@link com.netflix.cl.model.AppView View} object for which {@link #trackingInfo() Tracking Info} is delivered.
     */
    private AppView view;

    /**
     * Static constructor of this class.
     */
    static {
        initNavigationLevelKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initNavigationLevelKeys(boolean init) {
        if (init) {
            initNavigationLevelKeys(false);
        }
        navigationContextType = ValidateInputRejected.decodeString("");
        viewKey = ValidateInputRejected.decodeString("");
    }

    /**
     * Create new {@link com.netflix.cl.model.event.session.NavigationLevel NavigationLevel} object.
     *
     * @param view           AppView for which the {@link TrackingInfo Tracking Information} is delivered.
     * @param trackingInfoDO Tracking Information object.
     * @see com.netflix.cl.model.Tracked Tracked
     * @see com.netflix.cl.model.TrackingInfo TrackingInfo
     */
    public NavigationLevel(AppView view, TrackingInfo trackingInfoDO) {
        super(trackingInfoDO);
        addContextType(navigationContextType);
        this.view = view;
    }


    /**
     * Get {@link NavigationLevel#view App view}.
     * @return Appview object.
     */
    public AppView getView() {
        return view;
    }


    /**
     * Make a JSON object from object properties and call to parent toJSONObject().
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject retValue = super.toJSONObject();
        ExtCLUtils.addObjectToJson(retValue, viewKey, this.view);
        return retValue;
    }

}
