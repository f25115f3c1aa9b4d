/*
 * Exclusive context carrying the UI locale string. It registers its type key on construction and
 * writes the locale under its own key.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UiLocale
        extends CLContext
        implements Exclusive {

   static String uiLocaleTypeKey;
   static String uiLocaleKey;
   private String uiLocale;
    static {
        initKeys17(false);
    }
    /**
     * The numbered name avoids hiding CLContext.initKeys. Passing true decodes both keys twice
     * with the same outcome.
     */
    public static void initKeys17(boolean resetRequired){
        if(resetRequired){
            initKeys17(false);
        }
        uiLocaleTypeKey = DeepLinkInput.decodeString("");
        uiLocaleKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param uiLocale
     *            the ui locale
    
     */ 
    public UiLocale(String uiLocale) {
        addContextType(uiLocaleTypeKey);

        this.uiLocale = uiLocale;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The locale is written as a string exactly as given; no format is checked here.
        ExtCLUtils.addStringToJson(obj, UiLocale.uiLocaleKey, this.uiLocale);

        return obj;
    }
}
