/*
 * A context for an app version and a build version, each serialized as a string under its own key.
 * The keys and the type name are filled at class load by GameSdkVersion.decodeString, the same
 * decoder and table the other mobile contexts in this package use.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAppVersion extends CLContext implements Exclusive {

    static {
        initGameAppVersionFields(false);
    }

    static String buildVersionKey;
    private String appVersion;
    static String appVersionKey;
    static String contextTypeName;
    private String buildVersion;

    /**
     * identifier is stored as the app version and buildIdentifier as the build version; the static
     * block has already set contextTypeName by the time this runs.
     */
    public GameAppVersion(String identifier, String buildIdentifier) {
        addContextType(contextTypeName);
        this.appVersion = identifier;
        this.buildVersion = buildIdentifier;
    }

    public static void initGameAppVersionFields(boolean reinit) {
        if (reinit) {
            initGameAppVersionFields(false);
        }

        appVersionKey = GameSdkVersion.decodeString("");
        contextTypeName = GameSdkVersion.decodeString("");
        buildVersionKey = GameSdkVersion.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, appVersionKey, appVersion);
        ExtCLUtils.addStringToJson(json, buildVersionKey, buildVersion);
        return json;
    }
}
