/*
 * A singleton launcher whose name comes from decodeString, which XORs each character of its input
 * against a key table built lazily on the first call.
 */
package app.background;

import app.logging.BaseLauncher;

import monitoring.CollectorConfig;

public final class StringDecoder extends BaseLauncher implements CollectorConfig {
    public static final StringDecoder INSTANCE = new StringDecoder();

    public StringDecoder() {
        super(StringDecoder.decodeString(""));
    }

    public static StringDecoder getInstance() {
        return INSTANCE;
    }

    /**
     * There is no initializer here, so a table built while INSTANCE is being constructed is not
     * reset by later static initialization.
     */
    public static char[] keyTable;

    // Builds the XOR key table on first use and XORs each character with it.
    public static String decodeString(String encoded) {
        // The table is filled once, in order, because each entry depends on the previous entry and
        // the index; the mod 63 keeps every entry within 0..62.
        if (keyTable == null) {
            keyTable = new char[32767];

            int prev = 3;
            for (int i = 0; i < keyTable.length; i++) {
                int j = (prev ^ i) + 48 + prev;
                keyTable[i] = (char) (j % 63);
                prev = j % 63;
            }
        }

        char[] result = new char[encoded.length()];

        char[] chars = encoded.toCharArray();
        // Inputs longer than 32767 characters would index past the table; because XOR is its own
        // inverse, the same call also encodes.
        for (int i = 0; i < encoded.length(); i++) {
            result[i] += chars[i] ^ keyTable[i];
        }

        return new String(result);
    }
}
