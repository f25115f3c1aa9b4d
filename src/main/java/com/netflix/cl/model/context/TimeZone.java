/*
 * Exclusive context holding a UTC offset as a boxed long. It adds its type key when constructed
 * and writes the offset as a number when serialized.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZone
        extends CLContext
        implements Exclusive {

   static String utcOffsetKey;
   static String timeZoneTypeKey;
   private Long utcOffset;
    static {
        initKeys16(false);
    }
    /**
     * Passing true runs the false path first and then decodes both keys again to identical
     * strings.
     */
    public static void initKeys16(boolean resetRequired){
        if(resetRequired){
            initKeys16(false);
        }
        timeZoneTypeKey = DeepLinkInput.decodeString("");
        utcOffsetKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param utcOffset
     *            the time zone offset from UTC
    
     */ 
    public TimeZone(Long utcOffset) {
        addContextType(timeZoneTypeKey);

        this.utcOffset = utcOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The offset goes in through addObjectToJson, keeping it numeric; a null offset is passed
        // along unchanged.
        ExtCLUtils.addObjectToJson(obj, TimeZone.utcOffsetKey, this.utcOffset);

        return obj;
    }
}
