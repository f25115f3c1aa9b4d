/*
 * Abstract exclusive context for user input that stores a confidence value. Subclasses such as
 * DeepLinkInput add their own type key after this one and their own fields after the confidence.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserInput
        extends CLContext
        implements Exclusive {

   static String userInputTypeKey;
   static String confidenceKey;
   private Double confidence;
    static {
        initKeys2(false);
    }
    public static void initKeys2(boolean resetRequired){
        if(resetRequired){
            initKeys2(false);
        }
        confidenceKey = DeepLinkInput.decodeString("");
        userInputTypeKey = DeepLinkInput.decodeString("");
    }
    public UserInput(Double confidence) {
        // Runs before any subclass constructor body, which fixes this key's position ahead of the
        // subclass's key.
        addContextType(userInputTypeKey);

        this.confidence = confidence;

        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The confidence goes in as a number, and it is written before any fields a subclass adds.
        ExtCLUtils.addObjectToJson(obj, UserInput.confidenceKey, this.confidence);

        return obj;
    }

}
