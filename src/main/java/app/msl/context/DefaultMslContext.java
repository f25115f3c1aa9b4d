/*
 * A codec using the JDK's standard Base64 alphabet with padding; unlike Base64.encode, encode here
 * has no null check.
 */
package app.msl.context;

/** The text form of binary message parts: Base64. */
public final class DefaultMslContext implements Codec {
    @Override
    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** @throws IllegalArgumentException if the text is not Base64 */
    @Override
    public byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
