/*
 * Keeps a message's named values in insertion order and reads them back with coercion: each getter
 * takes the stored type or the text a parser may leave, decoding Base64 for bytes and decimal text
 * for numbers. A missing or mistyped key throws an MslEncoderException built by notFound, while
 * optString falls back instead. A nested object held as encoded bytes is parsed through the
 * factory given to getObject.
 */
package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message object: named values (text, numbers, flags, bytes, nested objects and encodable parts) that a
 * {@link MessageFactory} encodes for a recipient and parses back. Bytes travel as Base64 text, so a value
 * read back as text is accepted where bytes are asked for.
 */
public class MessageBuilderContext {
    /**
     * Iteration follows insertion order, and putting an existing key again keeps its first
     * position.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public final boolean has(String key) {
        // A key mapped to null counts as absent, though put never stores null.
        return values.get(key) != null;
    }

    /** Sets a value; a null value removes the key. */
    public final void put(Object value, String key) {
        if (key == null) throw new IllegalArgumentException();
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public final byte[] getBytes(String key) throws MslEncoderException {
        Object value = values.get(key);
        if (value instanceof byte[]) return (byte[]) value;
        if (value instanceof String) {
            try {
                return Base64.getDecoder().decode((String) value);
            } catch (IllegalArgumentException e) {
                throw new MslEncoderException(key, e);
            }
        }
        throw notFound(key, value);
    }

    public final long getLong(String key) throws MslEncoderException {
        Object value = values.get(key);
        // A fractional number is truncated, so 2.9 reads back as 2.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                throw new MslEncoderException(key, e);
            }
        }
        throw notFound(key, value);
    }

    public final int getInt(String key) throws MslEncoderException {
        long value = getLong(key);
        // The check runs on the widened long, so "3000000000" parses to 3000000000 and throws here
        // instead of wrapping to a negative int.
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) throw new MslEncoderException(key);
        return (int) value;
    }

    public final String optString(String key) {
        return optString(key, "");
    }

    public final String optString(String key, String fallback) {
        Object value = values.get(key);
        // Any non-null value becomes text through toString, so a stored 5 reads back as "5"; only
        // a missing key gives the fallback.
        return value != null ? value.toString() : fallback;
    }

    public MessageBuilderContext getObject(String key, MessageFactory factory) throws MslEncoderException {
        Object value = values.get(key);
        if (value instanceof MessageBuilderContext) return (MessageBuilderContext) value;
        // The parsed object is not put back into values, so each call parses the bytes again.
        if (value instanceof byte[]) return factory.parseObject((byte[]) value);
        throw notFound(key, value);
    }

    /**
     * The message is the bare key when the value is missing, or the key plus the value's simple
     * class name otherwise, for example "id:Boolean".
     */
    protected static MslEncoderException notFound(String key, Object value) {
        return new MslEncoderException(value == null ? key : key + ":" + value.getClass().getSimpleName());
    }

    @Override
    public String toString() {
        return JsonCodec.toJson(this, null, null).toString();
    }
}
