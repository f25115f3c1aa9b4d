/*
 * A context carrying one SDK version string, and also the decoder that this package's other
 * contexts call for their key names. The static block decodes sdkVersionKey and contextTypeName.
 * The first decodeString call fills a shared 32767-entry table, and later calls reuse it.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkVersion extends CLContext implements Exclusive {

    static String contextTypeName;
    static String sdkVersionKey;
    private String sdkVersion;

    public static char[] decodeTable;

    static {
        initGameSdkVersionFields(false);
    }


    public GameSdkVersion(String sdkVersion2) {
        addContextType(contextTypeName);
        this.sdkVersion = sdkVersion2;
    }

    // Decodes a string by XOR-ing it with a lazily generated key table.
    public static String decodeString(String str) {
        int i = 0;
        int i2 = 0;
        int i3 = 3;
        char[] cArr = decodeTable;
        if (cArr == null) {
            decodeTable = new char[32767];

            while (true) {
                cArr = decodeTable;
                if (i >= cArr.length) {
                    break;
                }
                // Same recurrence as EngagementState's but with 72 added instead of 106, so the
                // tables differ: the first entry here is (3 + 3 + 72) % 63 = 15.
                i3 = ((i3 + (i3 ^ i)) + 72) % 63;
                cArr[i] = (char) i3;
                i++;
            }
        }
        char[] cArr2 = new char[str.length()];
        char[] charArray = str.toCharArray();

        while (i2 < str.length()) {
            cArr2[i2] = (char) (cArr2[i2] + (charArray[i2] ^ cArr[i2]));
            i2++;

        }
        return new String(cArr2);
    }

    /**
     * Passing true only repeats the same two assignments; with either flag both fields are
     * rewritten from decodeString.
     */
    public static void initGameSdkVersionFields(boolean reinit) {
        if (reinit) {
            initGameSdkVersionFields(false);
        }
        sdkVersionKey = decodeString("");
        contextTypeName = decodeString("");
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, sdkVersionKey, sdkVersion);
        return json;
    }
}
