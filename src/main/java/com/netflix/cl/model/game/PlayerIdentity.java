package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentity extends Data {

    static {
        PlayerIdentity.initPlayerIdentityKeys(false);
    }

    /**
     * .playerId key
     */
    static String playerIdKey;

    /**
     * (Re)Initializes the keys of {@link 
     * PlayerIdentity#playerIdKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initPlayerIdentityKeys(boolean initNested) {
        if (initNested) {
            PlayerIdentity.initPlayerIdentityKeys(false);
        }
        PlayerIdentity.playerIdKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new PlayerIdentity.
     */
    public PlayerIdentity(String playerId) {
        super();
        this.playerId = playerId;
    }

    private String playerId;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addStringToJson(obj, PlayerIdentity.playerIdKey, this.playerId);

        return obj;
    }
}
