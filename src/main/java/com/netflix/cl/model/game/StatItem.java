/*
 * Holds a named stat value with an idempotency key, all three as strings, and writes them to JSON
 * under static keys that initStatItemKeys sets when the class is initialized. StatDbRecord keeps
 * one StatItem, so this type is the payload that record carries.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatItem extends Data {

    static {
        StatItem.initStatItemKeys(false);
    }

    /**
     * .itemName key
     */
    static String itemNameKey;

    /**
     * .idempotencyKey key
     */
    static String idempotencyKeyKey;

    /**
     * .itemValue key
     */
    static String itemValueKey;

    /**
     * (Re)Initializes the keys of {@link 
     * StatItem#itemNameKey}, {@link 
     * StatItem#idempotencyKeyKey} and {@link 
     * StatItem#itemValueKey}. 
     * This method is invoked in the static initializer of this class.
     */
    public static void initStatItemKeys(boolean initNested) {
        // With true a nested pass with false runs first, then all three keys are assigned again.
        if (initNested) {
            StatItem.initStatItemKeys(false);
        }
        StatItem.itemValueKey = ZenvaDexRequestStatus.decodeString("");
        StatItem.itemNameKey = ZenvaDexRequestStatus.decodeString("");
        StatItem.idempotencyKeyKey = ZenvaDexRequestStatus.decodeString("");
    }

    /**
     * Instantiates a new StatItem.
     */
    public StatItem(String itemName, String idempotencyKey, String itemValue) {
        // The value is stored as given text, with no parsing or validation, and is written
        // unchanged by toJSONObject.
        super();
        this.itemName = itemName;
        this.idempotencyKey = idempotencyKey;
        this.itemValue = itemValue;
    }

    private String itemName;

    private String idempotencyKey;

    private String itemValue;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // All three fields go through addStringToJson and are added to the JSON built by Data.
        JSONObject obj = super.toJSONObject();

        ExtCLUtils.addStringToJson(obj, StatItem.itemNameKey, this.itemName);

        ExtCLUtils.addStringToJson(obj, StatItem.idempotencyKeyKey, this.idempotencyKey);

        ExtCLUtils.addStringToJson(obj, StatItem.itemValueKey, this.itemValue);

        return obj;
    }
}
