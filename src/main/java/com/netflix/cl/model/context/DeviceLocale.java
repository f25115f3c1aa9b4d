/*
 * Exclusive context carrying the device locale as a single string field. The type key is
 * registered in the constructor, and both key names are decoded once when the class loads.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLocale
        extends CLContext
        implements Exclusive {

   static String deviceLocaleKey;
   static String deviceLocaleTypeKey;
   private String deviceLocale;
    static {
        initKeys6(false);
    }
    /**
     * The numbered name keeps this from hiding CLContext.initKeys. Passing true decodes both keys
     * twice and yields the same strings.
     */
    public static void initKeys6(boolean resetRequired){
        if(resetRequired){
            initKeys6(false);
        }
        deviceLocaleTypeKey = DeepLinkInput.decodeString("");
        deviceLocaleKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param deviceLocale
     *            the device locale
    
     */ 
    public DeviceLocale(String deviceLocale) {
        addContextType(deviceLocaleTypeKey);

        this.deviceLocale = deviceLocale;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The locale string is written as passed; no format is checked here.
        ExtCLUtils.addStringToJson(obj, DeviceLocale.deviceLocaleKey, this.deviceLocale);

        return obj;
    }
}
