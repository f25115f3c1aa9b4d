/*
 * Byte-array copying and a character-wise XOR transform driven by a lazily built key table.
 */
package util;

public abstract class ArrayUtil {
    public static byte[] copyBytes(byte[] source) {
        // Null input yields null; otherwise the result is a new array of equal length.
        if (source == null) {
            return null;
        }

        byte[] copy = new byte[source.length];
        System.arraycopy(source,0,copy,0,source.length);
        return copy;
    }

    public static String xorDecode(String input) {
        // The table is built on the first call and reused afterwards.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int value = 3;
            for (int index = 0; index < 32767; index++) {
                value = (value + (value ^ index) + 95) % 63;
                xorKeyTable[index] = (char) value;
            }
        }

        // Input longer than 32767 chars indexes past the table and throws.
        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();

        for (int index = 0; index < input.length(); index += 1) {
            result[index] += (char) (chars[index] ^ xorKeyTable[index]);
        }

        return new String(result);
    }


    public static char[] xorKeyTable;

}
