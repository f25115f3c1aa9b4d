/*
 * Converts message objects to and from JSON text with the org.json library. write walks an
 * object's values recursively: nested objects become JSON objects, byte arrays become Base64
 * strings, Encodable values are first turned into message objects, collections become arrays,
 * numbers, booleans and strings pass through, and anything else becomes its string form. read
 * parses UTF-8 JSON into objects made by the given factory, drops members that are JSON null and
 * turns arrays into lists. Byte arrays are not restored on read; they stay Base64 strings.
 */
package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The JSON text format of message objects; it is also the recipient format that names it. */
public final class JsonCodec implements encoding.MessageRecipient {

    public byte[] write(MessageBuilderContext object, MessageFactory factory, MessageRecipient recipient) throws MslEncoderException {
        // The bytes are the UTF-8 encoding of compact JSON text.
        return toJsonChecked(object, factory, recipient).toString().getBytes(StandardCharsets.UTF_8);
    }

    public encoding.MessageBuilderContext read(byte[] encoded, encoding.MessageFactory factory) throws MslEncoderException {
        // A null input fails with a message-less MslEncoderException rather than reaching the
        // String constructor.
        if (encoded == null) throw new MslEncoderException(null);
        try {
            // Any parse error, including text whose top level is not an object, becomes an
            // MslEncoderException with the JSON message and cause.
            return fromJson(new JSONObject(new String(encoded, StandardCharsets.UTF_8)), factory);
        } catch (JSONException e) {
            throw new MslEncoderException(e.getMessage(), e);
        }
    }

    private static encoding.MessageBuilderContext fromJson(JSONObject json, encoding.MessageFactory factory) throws JSONException {
        encoding.MessageBuilderContext object = factory.createObject();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = fromJsonValue(json.get(key), factory);
            // put takes the value first; members that are JSON null are left out, so {"a":null}
            // reads back with no a key.
            if (value != null) object.put(value, key);
        }
        return object;
    }

    private static Object fromJsonValue(Object value, encoding.MessageFactory factory) throws JSONException {
        // JSONObject.NULL is the library's marker for JSON null and maps to Java null.
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return fromJson((JSONObject) value, factory);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            // Array items keep JSON null as a null list element, unlike object members, which are
            // dropped.
            for (int i = 0; i < array.length(); i++) list.add(fromJsonValue(array.get(i), factory));
            return list;
        }
        return value;
    }

    /**
     * Unchecked wrapper of toJsonChecked for callers that can't throw MslEncoderException; the
     * failure comes back as an IllegalStateException.
     */
    static JSONObject toJson(MessageBuilderContext object, MessageFactory factory, MessageRecipient recipient) {
        try {
            return toJsonChecked(object, factory, recipient);
        } catch (MslEncoderException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * factory is typed Object because it may be of the io or the encoding MessageFactory type;
     * toJsonValue tests which one it is.
     */
    private static JSONObject toJsonChecked(MessageBuilderContext object, Object factory, MessageRecipient recipient) throws MslEncoderException {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : object.values.entrySet()) {
                json.put(entry.getKey(), toJsonValue(entry.getValue(), factory, recipient));
            }
        } catch (JSONException e) {
            throw new MslEncoderException(e.getMessage(), e);
        }
        return json;
    }

    private static Object toJsonValue(Object value, Object factory, MessageRecipient recipient) throws MslEncoderException, JSONException {
        // The tests run in order: byte arrays come before the Collection test and the fallback, so
        // they become Base64 text rather than an array's string form.
        if (value instanceof MessageBuilderContext) return toJsonChecked((MessageBuilderContext) value, factory, recipient);
        // For example, the bytes 1, 2, 3 encode as AQID.
        if (value instanceof byte[]) return Base64.getEncoder().encodeToString((byte[]) value);
        // An encoding Encodable is converted with toObject only when both factory and recipient
        // have the encoding types; otherwise it falls through to the next tests.
        if (value instanceof encoding.Encodable && factory instanceof encoding.MessageFactory && recipient instanceof encoding.MessageRecipient) {
            return toJsonChecked(((encoding.Encodable) value).toObject((encoding.MessageFactory) factory, (encoding.MessageRecipient) recipient), factory, recipient);
        }
        // An io Encodable needs an io factory; with any other factory it falls through and may end
        // up as its string form.
        if (value instanceof Encodable && factory instanceof MessageFactory) {
            return toJsonChecked(((Encodable) value).toEnvelope((MessageFactory) factory, recipient), factory, recipient);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            // Items go through toJsonValue too, so byte arrays and nested lists inside a list
            // convert the same way.
            for (Object item : (Collection<?>) value) array.put(toJsonValue(item, factory, recipient));
            return array;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) return value;
        // The fallback also catches a null value, which is written as the string "null" rather
        // than JSON null; an enum is written as its name and reads back as a plain string.
        return String.valueOf(value);
    }
}
