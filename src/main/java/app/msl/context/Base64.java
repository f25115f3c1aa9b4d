/*
 * Encodes bytes as standard Base64 text; a null input gives null back instead of an exception.
 */
package app.msl.context;

/** Base64 text of binary message parts, for error messages. */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }
}
