/*
 * Supplies the static decode routine that every label initializer in this package calls. The class
 * itself is a NullableLongAdapter built from a SecureToken's data bytes, keeping the token as
 * source.
 */
package app.errors;

import app.keyexchange.NullableLongAdapter;

public final class TokenEnvelope extends NullableLongAdapter {
    public final SecureToken source;
    public static char[] decodeTable;

    // XORs each character with a generated key table that is built on first use.
    public static String decode(String s) {
        // The table is built once and then reused. It has 32767 entries, so input longer than that
        // indexes past its end and throws ArrayIndexOutOfBoundsException.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int state = 3;

            for (int i = 0; i < 32767; i++) {
                state = (state + (state ^ i) + 38) % 63;
                decodeTable[i] = (char) state;
            }
        }

        char[] out = new char[s.length()];
        char[] input = s.toCharArray();

        for (int i = 0; i < s.length(); i++) {
            // Each out slot starts at zero, so the addition just stores the XOR result; empty
            // input returns an empty string.
            out[i] = (char) (out[i] + (input[i] ^ decodeTable[i]));
        }

        return new String(out);
    }

    public TokenEnvelope(SecureToken source) {
        // The adapter is constructed from the token's data array as returned by getData.
        super(source.getData());
        this.source = source;
    }
}
