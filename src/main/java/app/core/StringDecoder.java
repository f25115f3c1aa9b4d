/*
 * Decodes strings by XORing each char with a 32767-entry key table that is built once, on first
 * use, and shared through a static field. appendChar is a separate helper that appends a string
 * and a char to a builder and returns the builder's whole contents.
 */
package app.core;

public abstract class StringDecoder {
    public static char[] keyTable;
    public static String decode(String str) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < keyTable.length; i++) {
                // Every key value falls in 0..62, because the sum is never negative before the
                // modulo.
                k = (k + (k ^ i) + 92) % 63;
                keyTable[i] = (char) k;
            }
        }
        // decrypt
        char[] out = new char[str.length()];
        char[] in = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // Each input char is XORed with the key at the same position, so an input longer than
            // 32767 chars would index past the table.
            out[i] += (in[i] ^ keyTable[i]);
        }
        return new String(out);
    }

    public static String appendChar(StringBuilder sb, String str, char ch) {
        sb.append(str);
        sb.append(ch);
        return sb.toString();
    }
}
