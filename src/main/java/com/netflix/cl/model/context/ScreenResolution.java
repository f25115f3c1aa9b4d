/*
 * Exclusive context recording screen width and height as two boxed longs. The constructor
 * registers the screen-resolution type key. Serialization adds width and then height under keys
 * that decodeString produced when the class loaded.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution
        extends CLContext
        implements Exclusive {

   static String widthKey;
   static String screenResolutionTypeKey;
   static String heightKey;
   private Long width;
   private Long height;
    static {
        initKeys12(false);
    }
    /**
     * Passing true runs the false path first and decodes all three keys again with the same
     * results.
     */
    public static void initKeys12(boolean resetRequired){
        if(resetRequired){
            initKeys12(false);
        }
        screenResolutionTypeKey = DeepLinkInput.decodeString("");
        heightKey = DeepLinkInput.decodeString("");
        widthKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param width
     *            screen width
     * @param height
     *            screen height
    
     */ 
    public ScreenResolution(Long width, Long height) {
        addContextType(screenResolutionTypeKey);

        // Both values are stored as given; nothing checks for null or for positive sizes.
        this.width = width;
        this.height = height;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // Width and height go in as numbers via addObjectToJson rather than as strings.
        ExtCLUtils.addObjectToJson(obj, ScreenResolution.widthKey, this.width);
        ExtCLUtils.addObjectToJson(obj, ScreenResolution.heightKey, this.height);

        return obj;
    }
}
