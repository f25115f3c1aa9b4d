/*
 * Named values kept in insertion order, with nested JSON objects and arrays held as MslObject and
 * MslArray, and JSON null as Java null. The readers come in two kinds. get, getMslObject,
 * getString(key), getInt and getLong throw MslEncoderException carrying the key when the value is
 * missing or has the wrong type. getString with a fallback and optString never throw. The object
 * converts to org.json only for printing.
 */
package app.json;

import com.netflix.msl.io.MslEncoderException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A message-layer JSON object: named values, set as (value, key), read by type. */
public class MslObject {
    /**
     * A LinkedHashMap, so iteration, and therefore toJson, visits keys in the order they were
     * first put.
     */
    public final Map<String, Object> map = new LinkedHashMap<>();

    public MslObject() {
    }

    public MslObject(MslTokenizer tokenizer) {
        Object value = tokenizer.nextValue();
        if (!(value instanceof MslObject)) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        map.putAll(((MslObject) value).map);
    }

    MslObject(JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, MslTokenizer.wrap(json.opt(key)));
        }
    }

    /**
     * Value comes first, then key. Putting the same key twice replaces the value but keeps its
     * original position, and the method returns this so puts can be chained.
     */
    public final MslObject put(Object value, String key) {
        map.put(key, value);
        return this;
    }

    /**
     * A key mapped to null counts as missing, so a parsed JSON null also throws here.
     */
    public final Object get(String key) throws MslEncoderException {
        Object value = map.get(key);
        if (value == null) {
            throw new MslEncoderException(key);
        }
        return value;
    }

    public final MslObject getMslObject(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof MslObject) {
            return (MslObject) value;
        }
        throw new MslEncoderException(key);
    }

    public final MslObject getObject(String key) throws MslEncoderException {
        return getMslObject(key);
    }

    public final String getString(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new MslEncoderException(key);
    }

    /**
     * Reads the map directly rather than through get, so a missing key, a null or a non-string
     * value gives the fallback. A number such as 7 is not turned into "7".
     */
    public final String getString(String key, String fallback) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    /**
     * Uses an empty string as the fallback for a missing or non-string value.
     */
    public final String optString(String key) {
        return getString(key, "");
    }

    public final String optString(String key, String fallback) {
        return getString(key, fallback);
    }

    public final int getInt(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Number) {
            // A Number is narrowed by intValue: 3.9 gives 3, and a Long of 4294967297 gives 1.
            return ((Number) value).intValue();
        }
        try {
            // A non-number is parsed from its text, so "42" gives 42, while "4.2" or true throws
            // MslEncoderException with the NumberFormatException as its cause.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new MslEncoderException(key, e);
        }
    }

    public final long getLong(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Number) {
            // A Number is narrowed by longValue, so 3.9 gives 3. Other values are parsed from
            // text, so "12" gives 12 and "1e3" throws.
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new MslEncoderException(key, e);
        }
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // JSONObject.put rejects values such as a NaN or infinite double, and that failure
                // surfaces as IllegalStateException.
                json.put(entry.getKey(), MslTokenizer.unwrap(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public final String toString(int indent) {
        try {
            return toJson().toString(indent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
