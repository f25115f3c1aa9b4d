/*
 * Holds a response's named values in an insertion-ordered map and reads them back with type
 * checks. Every typed getter goes through get, which treats a missing key and a null value alike
 * and throws MslEncoderException with the key at the end of its message. optString is the only
 * read that never throws. A nested object may be stored either as a ResponseObject or as a plain
 * Map, and getObject accepts both.
 */
package app.msl;

import com.netflix.msl.io.MslEncoderException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message-layer response object: named values, read by type. A typed read of a value that is missing or of
 * another type throws {@link MslEncoderException}.
 */
public class ResponseObject {
    /**
     * The map passed to the constructor is kept as is, not copied, so put writes through to the
     * caller's map and later changes there show up here.
     */
    public final Map<String, Object> map;

    public ResponseObject() {
        this(new LinkedHashMap<String, Object>());
    }

    public ResponseObject(Map<String, Object> map) {
        this.map = map;
    }

    public ResponseObject put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /**
     * Map.get gives null both for an absent key and for a key stored with null, so both cases
     * throw the same exception.
     */
    private Object get(String key) throws MslEncoderException {
        Object value = map.get(key);
        if (value == null) {
            throw new MslEncoderException(MslStrings.decode("") + key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public ResponseObject getObject(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof ResponseObject) {
            return (ResponseObject) value;
        }
        // A plain Map is wrapped around the same map, so writes through the returned object change
        // the parent's nested map.
        if (value instanceof Map) {
            return new ResponseObject((Map<String, Object>) value);
        }
        throw new MslEncoderException(MslStrings.decode("") + key);
    }

    public int getInt(String key) throws MslEncoderException {
        Object value = get(key);
        // Any Number is narrowed with intValue: 3.9 gives 3, and the long 4294967297 wraps to 1.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Other values are parsed from their string form: "42" gives 42, but "4.2" or "true"
            // throws, with the NumberFormatException kept as the cause.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new MslEncoderException(MslStrings.decode("") + key, e);
        }
    }

    public long getLong(String key) throws MslEncoderException {
        Object value = get(key);
        // The same rules as getInt, with a long range, so "4294967297" parses here but not in
        // getInt.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new MslEncoderException(MslStrings.decode("") + key, e);
        }
    }

    public String getString(String key) throws MslEncoderException {
        Object value = get(key);
        // No conversion: a stored Number such as 5 throws here rather than being turned into "5".
        if (value instanceof String) {
            return (String) value;
        }
        throw new MslEncoderException(MslStrings.decode("") + key);
    }

    /** The string under {@code key}, or {@code fallback} when there is none. */
    public String optString(String key, String fallback) {
        // A missing key, a null value and a non-String value all give the fallback.
        Object value = map.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public String toString() {
        return String.valueOf(map);
    }
}
