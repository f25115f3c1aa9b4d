/*
 * A simple operation that appends its count of added contexts to a JSON array, plus a decoder used
 * by ReverseDelta. The decoder XORs with its own lazily built table. While lastScrambleCode keeps
 * its starting value 2419, it skips the extra state-machine step after each char.
 */
package com.netflix.cl.model.envelope;

import org.json.JSONArray;

public final class AddedMultipleContexs implements SimpleOperation {

    private int numberOfAddedContexts;

    public static int lastScrambleCode = 2419;
    public static char[] decodeTable;


    public AddedMultipleContexs(int addedContexts) {
        this.numberOfAddedContexts = addedContexts;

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

                // Adding 26 gives this class its own table; the first entry is (3 + 3 + 26) % 63 =
                // 32.
                i3 = ((i3 + (i3 ^ i)) + 26) % 63;
                cArr[i] = (char) i3;
                i++;

            }
        }
        char[] cArr2 = new char[str.length()];
        char[] charArray = str.toCharArray();


        for (int i4 = i2; i4 < str.length(); i4++) {
            cArr2[i4] = (char) (cArr2[i4] + (charArray[i4] ^ cArr[i4]));
            // Scrambling state machine; only the 46 branch ever leaves the loop.
            if ((lastScrambleCode ^ 2419) != 0) {
                while (true) {
                    int code = lastScrambleCode;
                    // The selector is the code plus 65, so the 46 branch needs lastScrambleCode =
                    // -19, which it then replaces with (-19 + -19) ^ 3258.
                    int selector = code + 65;
                    if (selector == 46) {
                        lastScrambleCode = (code + code) ^ 3258;
                        break;
                    }
                    if (selector == 102) {
                        while (true) {
                            lastScrambleCode = (lastScrambleCode % 37) % 102;
                        }
                    }
                    if (selector == 158) {
                        while (true) {
                            lastScrambleCode = (lastScrambleCode ^ 1358) + code;
                        }
                    }
                }
            }
        }
        return new String(cArr2);
    }

    @Override
    public JSONArray addItself(JSONArray array) {
        // The count is appended as a single int and the same array is returned, so calls can be
        // chained.
        array.put(numberOfAddedContexts);
        return array;
    }
}
