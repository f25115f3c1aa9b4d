/*
 * A context holding a package name and a version name, both written as strings under keys set at
 * class load. The keys and the context type name come from GameSdkVersion.decodeString, so using
 * this class also initializes GameSdkVersion, which builds that class's table if it is not built
 * yet.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidWebViewPackageInfo extends CLContext implements Exclusive {

    static {
        initAndroidWebViewFields(false);

    }

    static String packageNameKey;
    static String contextTypeName;
    private String packageName;
    static String versionNameKey;
    private String versionName;

    public AndroidWebViewPackageInfo(String packageName, String versionName) {
        addContextType(contextTypeName);
        this.packageName = packageName;
        this.versionName = versionName;
    }


    public static void initAndroidWebViewFields(boolean reinit) {
        if (reinit) {
            initAndroidWebViewFields(false);
        }

        contextTypeName = GameSdkVersion.decodeString("");
        versionNameKey = GameSdkVersion.decodeString("");
        packageNameKey = GameSdkVersion.decodeString("");
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Both strings are added through ExtCLUtils.addStringToJson after the parent's fields,
        // package name first.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, packageNameKey, packageName);
        ExtCLUtils.addStringToJson(json, versionNameKey, versionName);
        return json;
    }
}
