package com.netflix.cl.model.event.session;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Profile GUID specific implementation of {@link ProfileIdentity Profile Identity}.
 * <p>
 * <div id="prop">
 * Properties
 * <ul>
 *   <li>{@link ProfileGuid#profileGuid GUID} (<i>String</i>) - the profile GUID.</li>
 * </ul>
 *</div>
 * </p>
 */
public class ProfileGuid extends ProfileIdentity {

    /**
     * Profile GUID.
     */
    private String profileGuid;

    /**
     * Profile GUID param key.
     */
     static  String profileGuidKey;

    /**
     * Context type of this {@link ProfileGuid Profile GUID} object.
     */
    static String profileGuidContextType;

    /**
     * Static constructor of this class.
     */
    static {
        initProfileGuidKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initProfileGuidKeys(boolean init) {
        if (init) {
            initProfileGuidKeys(false);
        }
        profileGuidContextType = ValidateInputRejected.decodeString("");
        profileGuidKey = ValidateInputRejected.decodeString("");
    }

    /**
     * Create new {@link Session Session} specific type for tracking of the Profile GUID.
     *
     * @param profileGuid Profile GUID.
     */
    public ProfileGuid(String profileGuid) {
        addContextType(profileGuidContextType);
        this.profileGuid = profileGuid;
    }


    /**
     * Make a JSON object from object properties and call to parent toJSONObject().
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject retValue = super.toJSONObject();
        ExtCLUtils.addStringToJson(retValue, profileGuidKey, this.profileGuid);
        return retValue;
    }

}
