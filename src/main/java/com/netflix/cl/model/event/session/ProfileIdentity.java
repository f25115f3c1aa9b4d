package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Exclusive;

import org.json.JSONObject;

/**
 * Exclusive {@link Session Session} base type for profile identity events.
 */
public abstract class ProfileIdentity extends Session implements Exclusive {

    /**
     * Context type of this {@link ProfileIdentity Profile Identity} object.
     */
    static String profileIdentityContextType;

    /**
     * Static constructor of this class.
     */
    static {
        initProfileIdentityKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initProfileIdentityKeys(boolean init) {
        if (init) {
            initProfileIdentityKeys(false);
        }
        profileIdentityContextType = ValidateInputRejected.decodeString("");
    }


    /**
     * Create new {@link ProfileIdentity Profile Identity Session} object.
     */
    public ProfileIdentity() {
        addContextType(profileIdentityContextType);
    }


    /**
     * Make a JSON object from object properties and call to parent toJSONObject().
     */
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }

}
