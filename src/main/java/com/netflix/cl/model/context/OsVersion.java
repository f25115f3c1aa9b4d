/*
 * Exclusive context holding the device OS version string. The constructor registers its type key,
 * and serialization adds the version under a key that decodeString produced when the class loaded.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OsVersion
        extends CLContext
        implements Exclusive {

   static String osVersionTypeKey;
   static String osVersionKey;
   private String osVersion;
    static {
        initKeys10(false);
    }
    /**
     * Passing true runs the false path first, then decodes both keys again; decodeString is
     * deterministic, so the values do not change.
     */
    public static void initKeys10(boolean resetRequired){
        if(resetRequired){
            initKeys10(false);
        }
        osVersionKey = DeepLinkInput.decodeString("");
        osVersionTypeKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param osVersion
     *            device OS version
    
     */ 
    public OsVersion(String osVersion) {
        addContextType(osVersionTypeKey);

        this.osVersion = osVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The version is written as a string exactly as given.
        ExtCLUtils.addStringToJson(obj, OsVersion.osVersionKey, this.osVersion);

        return obj;
    }
}
