/*
 * A two-way mapping between bytes and text; DefaultMslContext implements it with Base64.
 */
package app.msl.context;

/** Turns binary message parts into text and back. */
public interface Codec {
    String encode(byte[] data);

    byte[] decode(String text);
}
