/*
 * Exclusive context carrying test cell allocations as a JSON object. The object is attached under
 * a decoded key through addJsonToJson rather than being written as a string.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations
        extends CLContext
        implements Exclusive {

   static String testAllocationsTypeKey;
   static String cellsKey;
   private JSONObject cells;
    static {
        initKeys15(false);
    }
    public static void initKeys15(boolean resetRequired){
        if(resetRequired){
            initKeys15(false);
        }
        testAllocationsTypeKey = DeepLinkInput.decodeString("");
        cellsKey = DeepLinkInput.decodeString("");
    }
    /**
     * 
     * @param cells
     *            test cell allocations
    
     */ 
    public TestAllocations(JSONObject cells) {
        // The type key is added before the cells are stored; the cells object is kept by
        // reference, so later changes to it show up in the JSON.
        addContextType(testAllocationsTypeKey);

        this.cells = cells;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();

        // The cells object is attached as nested JSON, unlike the string fields of the sibling
        // contexts.
        ExtCLUtils.addJsonToJson(obj, TestAllocations.cellsKey, this.cells);

        return obj;
    }
}
