/*
 * Holds one encrypted record's version, key id, IV and ciphertext. The three-argument constructor
 * makes a new version-1 envelope. Reading takes two steps: readVersion on the parsed message
 * object, then the parsing constructor with that version. toEncodable writes all four fields back
 * under the same keys.
 */
package app.crypto;

import com.netflix.msl.io.MslEncoderException;

import app.msl.context.StringDecoder;
import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/** The envelope of encrypted data: the key id, the IV and the ciphertext, as a message object. */
public final class CacheOptions {
    static final String versionKey = StringDecoder.decode("");
    static final String keyIdKey = StringDecoder.decode("");
    static final String ivKey = StringDecoder.decode("");
    static final String ciphertextKey = StringDecoder.decode("");

    public final int version;
    public final String keyId;
    public final byte[] iv;
    public final byte[] ciphertext;

    public CacheOptions(String keyId, byte[] iv, byte[] ciphertext) {
        // New envelopes are always version 1, the same value readVersion assumes when the key is
        // absent, so writing and reading agree.
        this.version = 1;
        this.keyId = keyId;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }

    /** Reads an envelope of the given version from its message object. */
    public CacheOptions(MessageBuilderContext parsed, int version) throws MslEncoderException {
        this.version = version;
        this.keyId = parsed.optString(keyIdKey);
        // An envelope without an IV reads back with iv null.
        this.iv = parsed.has(ivKey) ? parsed.getBytes(ivKey) : null;
        this.ciphertext = parsed.getBytes(ciphertextKey);
    }

    /** The envelope version a message object carries (1 when it names none). */
    public static int readVersion(MessageBuilderContext parsed) throws MslEncoderException {
        return parsed.has(versionKey) ? parsed.getInt(versionKey) : 1;
    }

    public MessageBuilderContext toEncodable(MessageFactory factory, MessageRecipient recipient) {
        MessageBuilderContext obj = factory.createObject();
        // put takes the value first and the key second.
        obj.put(version, versionKey);
        obj.put(keyId, keyIdKey);
        obj.put(iv, ivKey);
        obj.put(ciphertext, ciphertextKey);
        return obj;
    }
}
