/*
 * Mutable holder for a key set identity, session id bytes and data bytes. toString prints the
 * session id through ByteCodec.toPrintable and the data as Base64.
 */
package app.errors;

import android.util.Base64;

import app.util.ByteCodec;

public final class SecureToken {
    public Identity keySetId;
    public byte[] sessionId;
    public byte[] data;
    static String prefixLabel;
    static String idLabel;
    static String payloadLabel;

    public static void initLabels(boolean repeat) {
        if (repeat) {
            initLabels(false);
        }
        prefixLabel = TokenEnvelope.decode("");
        idLabel = TokenEnvelope.decode("");
        payloadLabel = TokenEnvelope.decode("");
    }

    public byte[] getData() {
        return data;
    }

    public String toString() {
        return prefixLabel + keySetId + idLabel + ByteCodec.toPrintable(sessionId) + payloadLabel + toBase64() + '}';
    }

    public String toBase64() {
        byte[] encodedBytes = getData();
        // With no data, toBase64 returns null, which toString then concatenates as the text
        // "null".
        if (encodedBytes == null) return null;
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
        return Base64.encodeToString(encodedBytes, 2);
    }

    static {
        initLabels(false);
    }
}
