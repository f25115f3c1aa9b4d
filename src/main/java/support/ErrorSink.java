/*
 * Two static helpers. checkNull returns quietly for null and throws ClassCastException for any
 * other value. decodeString XORs each character of its input with the matching entry of a lookup
 * table, which it builds the first time it is called and keeps in the static field.
 */
package support;

public abstract class ErrorSink {
    public static char[] table;

    public static void checkNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static String decodeString(String encoded) {
        char[] t = ErrorSink.table;
        if (t == null) {
            // The table has 32767 entries, each reduced modulo 63 and so between 0 and 62. It is
            // built from a running state seeded with 3 and stepped with the increment 105.
            ErrorSink.table = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                state = (state + (state ^ i) + 105) % 63;
                ErrorSink.table[i] = (char) state;
            }
        }
        char[] output = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Each character is XORed with the table entry at the same position. Running the
            // output through again with the same table restores the input.
            output[i] = (char) (input[i] ^ ErrorSink.table[i]);
        }
        return new String(output);
    }
}
