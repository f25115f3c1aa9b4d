package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Tracked {@link Session Session} event for a presentation, bound to an {@link AppView AppView}.
 * <p>
 * <div id="prop">
 * Properties
 * <ul>
 *   <li>{@link #Presentation(AppView, TrackingInfo) View} (<i>AppView</i>) - the {@link AppView AppView} that is subject of the tracking.</li>
 *   <li>{@link #trackingInfo() Tracking Info} (<i>TrackingInfo</i>) - the {@link TrackingInfo TrackingInfo} object.</li>
 * </ul>
 *</div>
 * </p>
 */
public class Presentation extends SessionTracked implements Tracked {

    /**
     * Key of the AppView in the JSON object.
     */
    static String viewKey;

    /**
     * Context type of this {@link Presentation Presentation} object.
     */
    static String presentationContextType;

    /**
     * App view.
     * A {@link AppView View} object for which {@link #trackingInfo() Tracking Info} is delivered.
     */
    private AppView view;


    /**
     * Static constructor of this class.
     */
    static {
        initPresentationKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initPresentationKeys(boolean init) {
        if (init) {
            initPresentationKeys(false);
        }
        presentationContextType = ValidateInputRejected.decodeString("");
        viewKey = ValidateInputRejected.decodeString("");
    }


    /**
     * Create new {@link com.netflix.cl.model.event.session.Presentation} object.
     *
     * @param view           AppView for which the {@link TrackingInfo Tracking Information} is delivered.
     * @param trackingInfoDO Tracking Information object.
     * @see AppView AppView
     * @see TrackingInfo TrackingInfo
     */
    public Presentation(AppView view, TrackingInfo trackingInfoDO) {
        super(trackingInfoDO);
        addContextType(presentationContextType);
        this.view = view;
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
