/*
 * Pairs a PlayerIdentity with a PlayerStatus and writes both to JSON under two static keys that
 * initPlayerIdentityResultKeys sets when the class is initialized. toJSONObject hands the two
 * nested objects to ExtCLUtils.addObjectToJson on top of the superclass's JSON.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentityResult extends Data {

    static {
        PlayerIdentityResult.initPlayerIdentityResultKeys(false);
    }

    /**
     * .playerIdentity key
     */
    static String playerIdentityKey;

    /**
     * .status key
     */
    static String statusKey;

    /**
     * (Re)Initializes the keys of {@link 
     * PlayerIdentityResult#playerIdentityKey} and {@link 
     * PlayerIdentityResult#statusKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initPlayerIdentityResultKeys(boolean initNested) {
        // With true a nested pass with false runs first, then both keys are assigned again.
        if (initNested) {
            PlayerIdentityResult.initPlayerIdentityResultKeys(false);
        }
        PlayerIdentityResult.statusKey = ZenvaDexRequestStatus.decodeString("");
        PlayerIdentityResult.playerIdentityKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new PlayerIdentityResult.
     */
    public PlayerIdentityResult(PlayerIdentity playerIdentity, PlayerStatus status) {
        super();
        this.playerIdentity = playerIdentity;
        this.status = status;
    }

    private PlayerIdentity playerIdentity;

    private PlayerStatus status;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The PlayerIdentity is passed as an object rather than as its own toJSONObject result;
        // how it is embedded is left to ExtCLUtils.
        ExtCLUtils.addObjectToJson(obj, PlayerIdentityResult.playerIdentityKey, this.playerIdentity);

        ExtCLUtils.addObjectToJson(obj, PlayerIdentityResult.statusKey, this.status);

        return obj;
    }
}
