/*
 * Exclusive context carrying the uuid of a shared link. The constructor tags the instance with its
 * type key, and toJSONObject adds the uuid as a string under a key produced by decodeString.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkSharedContext
        extends CLContext
        implements Exclusive {

   static String sharedUuidKey;
   static String sharedLinkTypeKey;
   private String sharedUuid;
    static {
        initKeys4(false);
    }
    /**
     * The distinct name keeps this method from hiding CLContext.initKeys, which therefore remains
     * callable through this class.
     */
    public static void initKeys4(boolean resetRequired){
        if(resetRequired){
            initKeys4(false);
        }
        sharedUuidKey = DeepLinkInput.decodeString("");
        sharedLinkTypeKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param sharedUuid
     *            uuid of the shared link
    
     */
    public DeepLinkSharedContext(String sharedUuid) {
        addContextType(sharedLinkTypeKey);

        this.sharedUuid = sharedUuid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The uuid is passed on as is, including when it is null.
        ExtCLUtils.addStringToJson(obj, DeepLinkSharedContext.sharedUuidKey, this.sharedUuid);

        return obj;
    }
}
