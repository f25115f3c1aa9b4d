/*
 * Exclusive context naming the device model. The constructor registers the device type key, and
 * the model is written as a string field during serialization.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Device
        extends CLContext
        implements Exclusive {

   static String modelKey;
   static String deviceTypeKey;
   private String model;
    static {
        initKeys5(false);
    }
    /**
     * Passing true runs the false path first and then decodes both keys again, giving the same
     * values.
     */
    public static void initKeys5(boolean resetRequired){
        if(resetRequired){
            initKeys5(false);
        }
        deviceTypeKey = DeepLinkInput.decodeString("");
        modelKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param model
     *            device model
    
     */ 
    public Device(String model) {
        addContextType(deviceTypeKey);

        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // Added after the fields written by CLContext's parent chain.
        ExtCLUtils.addStringToJson(obj, Device.modelKey, this.model);

        return obj;
    }
}
