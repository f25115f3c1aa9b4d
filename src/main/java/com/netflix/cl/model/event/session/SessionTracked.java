package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Specific implementation of {@link com.netflix.cl.model.event.session.Session Session} for the {@link com.netflix.cl.model.Tracked Tracked object}.
 *
 * {@link com.netflix.cl.model.event.session.SessionTracked SessionTracked} carries a {@link com.netflix.cl.model.TrackingInfo TrackingInfo}
 * that is written into the session JSON object.
 */
public abstract class SessionTracked extends Session implements Tracked {

    /**
     * Tracking information of this {@link SessionTracked SessionTracked object}.
     */
    private TrackingInfo trackingInfo;


    /**
     * TrackingInfo key.
     * Tracking info key that will be a part of the {@link com.netflix.cl.model.event.session.Session Session} JSON object.
     */
    static String trackingInfoKey;


    /**
     * Static constructor of this class.
     */
    static {
        initSessionTrackedKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initSessionTrackedKeys(boolean init) {
        if (init) {
            initSessionTrackedKeys(false);
        }
        trackingInfoKey = ValidateInputRejected.decodeString("");
    }

    /**
     * Create a new {@link SessionTracked SessionTracked object}.
     *
     * @param trackingInfoDO {@link TrackingInfo Tracking Information object}.
     * @see TrackingInfo TrackingInfo
     */
    public SessionTracked(TrackingInfo trackingInfoDO) {
        trackingInfo = trackingInfoDO;
    }


    /**
     * Return {@link TrackingInfo Tracking Information}.
     * Return {@link Tracked Tracked} context that this class implements.
     * @return Tracking Info object.
     */
    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }


    /**
     * Generate final JSON object for logging string. {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject retValue = super.toJSONObject();

        TrackingInfo trackInfo = this.trackingInfo;
        addJsonSerializerToJson(retValue, trackingInfoKey, trackInfo);
        return retValue;
    }

}
