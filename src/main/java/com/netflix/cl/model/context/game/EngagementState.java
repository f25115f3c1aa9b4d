/*
 * A context carrying one engagement type, serialized under a key that is set at class load. The
 * static block runs initEngagementStateFields, which builds both the key and the context type name
 * through this class's own decodeString. Both are therefore set before the constructor registers
 * the type or toJSONObject writes the value.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementState extends CLContext implements Exclusive {

    public static char[] decodeTable;

    static {
        initEngagementStateFields(false);
    }


    private EngagementType engagementType;
    static String engagementTypeKey;
    static String contextTypeName;


    public EngagementState(EngagementType eng) {
        super();
        addContextType(contextTypeName);
        engagementType = eng;
    }

    // Decodes a string by XOR-ing it with a lazily generated key table.
    public static String decodeString(String str) {
        int i2 = 0;
        int i3 = 3;
        char[] cArr = EngagementState.decodeTable;
        if (cArr == null) {
            EngagementState.decodeTable = new char[32767];
            int i4 = 0;
            while (true) {
                cArr = EngagementState.decodeTable;
                if (i4 >= cArr.length) {
                    break;
                }
                // Each entry stays in 0..62 because of the % 63; the first, from i3 = 3 and i4 =
                // 0, is (3 + 3 + 106) % 63 = 49.
                i3 = ((i3 + (i3 ^ i4)) + 106) % 63;
                cArr[i4] = (char) i3;
                i4++;
            }
        }
        char[] cArr2 = new char[str.length()];
        char[] charArray = str.toCharArray();
        while (i2 < str.length()) {
            // cArr2 starts zeroed, so each output char is the input char XOR the table entry at
            // the same index; an input longer than 32767 chars would index past the table and
            // throw ArrayIndexOutOfBoundsException.
            cArr2[i2] = (char) (cArr2[i2] + (charArray[i2] ^ cArr[i2]));
            i2++;
        }
        return new String(cArr2);
    }

    public static void initEngagementStateFields(boolean z) {
        if (z) {
            initEngagementStateFields(false);
        }
        engagementTypeKey = decodeString("");
        contextTypeName = decodeString("");
    }



    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, engagementTypeKey, engagementType);
        return json;
    }
}
