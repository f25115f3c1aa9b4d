/*
 * Key identifier kept both as text and as the bytes ByteCodec decodes from it. Each constructor
 * derives the other form and rejects null or empty input with IllegalStateException.
 */
package app.errors;

import app.util.ByteCodec;
import android.text.TextUtils;

public final class Identity {
    public final String value;
    static String prefixText;
    public final byte[] rawBytes;
    static String nullErrorText;

    public static void initMessages(boolean repeat) {
        if (repeat) {
            initMessages(false);
        }
        prefixText = TokenEnvelope.decode("");
        nullErrorText = TokenEnvelope.decode("");
    }

    public void validate() {
        if (rawBytes == null || rawBytes.length == 0) {
            throw new IllegalStateException(nullErrorText);
        }
    }

    public Identity(String text) {
        // Empty text is rejected before decoding; validate then also rejects text that decodes to
        // no bytes.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalStateException(nullErrorText);
        }
        value = text;
        rawBytes = ByteCodec.decode(text);
        validate();
    }

    public Identity(byte[] bytes) {
        rawBytes = bytes;
        // Validation runs before encoding, so null bytes fail with IllegalStateException rather
        // than inside ByteCodec.encode.
        validate();
        value = ByteCodec.encode(bytes);
    }

    public String toString() {
        return prefixText + value + '}';
    }

    static {
        initMessages(false);
    }
}
