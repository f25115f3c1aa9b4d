/*
 * An abstract base that holds a label set at construction, plus the same table-and-XOR
 * decodeString scheme with increment 38 and a table kept in this class's own static field.
 */
package theme;

public abstract class TokenName {
    public static char[] table;
    /**
     * Assigned once by the constructors and never changed afterwards.
     */
    private final String label;

    public TokenName(String label) {
        this.label = label;
    }

    /**
     * The variant argument is discarded, so this behaves exactly like the single-argument
     * constructor.
     */
    public TokenName(String label, int variant) {
        this(label);
    }

    public static String decodeString(String encoded) {
        char[] t = TokenName.table;
        if (t == null) {
            TokenName.table = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // The increment 38 gives this class a table separate from those in ErrorSink and
                // ThemeColors.
                state = (state + (state ^ i) + 38) % 63;
                TokenName.table[i] = (char) state;
            }
        }
        char[] output = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            output[i] = (char) (input[i] ^ TokenName.table[i]);
        }
        return new String(output);
    }
}
