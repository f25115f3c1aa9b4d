package registry;

import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.HashMap;

public final class Registry {
    public static final Registry instance = new Registry();
    public final HashMap idMap = new HashMap();
    public final HashMap nameMap = new HashMap();
    /** The user agent callbacks each activity registered, by activity. */
    public static final HashMap<Object, HashMap<UserAgentCallback, Object>> activityCallbacks = new HashMap<>();
    /** Every registered user agent callback, with what it was registered for. */
    public static final HashMap<UserAgentCallback, Object> callbacks = new HashMap<>();

    public static String decodeString(String encoded) {
        // The XOR key table is built once, on first use.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int x = 3;
            for (int t = 0; t < 32767; t++) {
                x = x + (x^t)+103;
                x = x % 63;
                decodeTable[t] = (char) x;
            }
        }
        char[] codedTable = new char[encoded.length()];
        char[] codedString = encoded.toCharArray();
        for (int t = 0; t < encoded.length(); t++) {
            codedTable[t] += (char) (codedString[t] ^ decodeTable[t]);
        }
        return new String(codedTable);
    }
    public static char[] decodeTable;
}
