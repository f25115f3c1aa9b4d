/*
 * Exclusive context holding the device ESN string. It adds its type key when constructed and
 * writes the ESN under its own key when serialized.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Esn
        extends CLContext
        implements Exclusive {

   static String esnKey;
   static String esnTypeKey;
   private String esn;
    static {
        initKeys7(false);
    }
    /**
     * True runs the false path first, then decodes both keys again with identical results.
     */
    public static void initKeys7(boolean resetRequired){
        if(resetRequired){
            initKeys7(false);
        }
        esnTypeKey = DeepLinkInput.decodeString("");
        esnKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param esn
     *            device ESN
    
     */ 
    public Esn(String esn) {
        addContextType(esnTypeKey);

        this.esn = esn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // A null esn is handed to addStringToJson unchanged.
        ExtCLUtils.addStringToJson(obj, Esn.esnKey, this.esn);

        return obj;
    }
}
