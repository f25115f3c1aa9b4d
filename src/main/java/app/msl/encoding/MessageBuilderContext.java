/*
 * Adds two reads to the io message object. getString accepts only a String value and otherwise
 * throws the error built by notFound. optBytes returns null for an absent key instead of throwing,
 * but a present value is still read through getBytes.
 */
package app.msl.encoding;

import com.netflix.msl.io.MslEncoderException;

/** A message object (see {@link app.msl.io.MessageBuilderContext}), as the handshake data reads it. */
public class MessageBuilderContext extends app.msl.io.MessageBuilderContext {
    public final String getString(String key) throws MslEncoderException {
        Object value = values.get(key);
        if (value instanceof String) return (String) value;
        throw notFound(key, value);
    }

    public final byte[] optBytes(String key) throws MslEncoderException {
        return has(key) ? getBytes(key) : null;
    }
}
