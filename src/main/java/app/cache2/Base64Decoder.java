/*
 * Builds a 256-entry lookup from byte value to six-bit Base64 value, and turns one four-byte group
 * into up to three output bytes, stopping early at padding.
 */
package app.cache2;

import java.util.Arrays;

/**
 * The Base64 table and block step that {@link ManifestCache} decodes its saved entries with: each byte's
 * value in the standard alphabet, -1 for the padding sign, -5 for white space, -9 for any other byte.
 */
final class Base64Decoder {
    /**
     * Has 256 entries so that every unsigned byte value has a slot; callers index it with source &
     * 0xFF.
     */
    static final byte[] reverseAlphabet = new byte[256];

    static {
        // Fills the default first, so any byte that the loop and the marker lines below don't set
        // keeps -9.
        Arrays.fill(reverseAlphabet, (byte) -9);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            reverseAlphabet[alphabet.charAt(i)] = (byte) i;
        }
        reverseAlphabet['='] = -1;
        reverseAlphabet[' '] = -5;
        reverseAlphabet['\t'] = -5;
        reverseAlphabet['\n'] = -5;
        reverseAlphabet['\r'] = -5;
    }

    private Base64Decoder() {
    }

    /** Decodes the four bytes of {@code source} into {@code destination} at {@code offset}; returns how many were written. */
    static int decodeBlock(byte[] source, byte[] destination, int offset, int options) {
        // Padding in the third place means one output byte; the fourth byte is not looked at.
        if (source[2] == '=') {
            // Example: "AB==" gives values 0 and 1, so bits is 4096 and one zero byte is written.
            int bits = (reverseAlphabet[source[0] & 0xFF] & 0xFF) << 18 | (reverseAlphabet[source[1] & 0xFF] & 0xFF) << 12;
            destination[offset] = (byte) (bits >>> 16);
            return 1;
        }
        // Padding only in the fourth place leaves 18 data bits, enough for two bytes.
        if (source[3] == '=') {
            int bits = (reverseAlphabet[source[0] & 0xFF] & 0xFF) << 18 | (reverseAlphabet[source[1] & 0xFF] & 0xFF) << 12
                    | (reverseAlphabet[source[2] & 0xFF] & 0xFF) << 6;
            destination[offset] = (byte) (bits >>> 16);
            destination[offset + 1] = (byte) (bits >>> 8);
            return 2;
        }
        // Worked example: "////" gives 63 four times, so bits is 0xFFFFFF and three bytes of 0xFF
        // are written.
        int bits = (reverseAlphabet[source[0] & 0xFF] & 0xFF) << 18 | (reverseAlphabet[source[1] & 0xFF] & 0xFF) << 12
                | (reverseAlphabet[source[2] & 0xFF] & 0xFF) << 6 | reverseAlphabet[source[3] & 0xFF] & 0xFF;
        destination[offset] = (byte) (bits >> 16);
        destination[offset + 1] = (byte) (bits >> 8);
        destination[offset + 2] = (byte) bits;
        return 3;
    }
}
