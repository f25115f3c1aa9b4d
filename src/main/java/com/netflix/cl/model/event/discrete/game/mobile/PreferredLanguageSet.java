/*
 * Marks the start of a request to set the preferred language as an ApiStart event that also
 * carries a language code. The constructor forwards the parent event id and status code, adds the
 * context type and stores the code. toJSONObject writes the code after the base fields under a
 * static key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSet extends ApiStart
{

    static String contextType;

    static String languageCodeKey;
    
    static {
        initStrings(false);
    }

    private String languageCode;

    public PreferredLanguageSet(String languageCode, String parentEventId, String statusCode)
    {
        super(parentEventId, statusCode);
    
        addContextType(contextType);
    
        this.languageCode = languageCode;
    }

    /** Loads the context type and the JSON key. */
    public static void initStrings(boolean recursionFlag) 
    {
        if (recursionFlag) {
            initStrings(false);
        }
    
        languageCodeKey = SignInSucceeded.decodeString("");
        
        contextType = SignInSucceeded.decodeString( "");
     
    }

    @Override
    public JSONObject toJSONObject () {
        final JSONObject jobj = super.toJSONObject();

        // Written with addStringToJson because the code is held as a String.
        ExtCLUtils.addStringToJson(jobj, languageCodeKey, languageCode);
        
        return jobj;
    }

}
