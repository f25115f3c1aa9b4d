/*
 * Each add method writes through put, and addObjectToJson first converts its value through
 * toJsonValue, which recurses into arrays. toError turns a Throwable and its causes into nested
 * Error objects. Checked JSONExceptions leave unwrapped through sneakyThrow, so nothing here
 * declares throws.
 */
package com.netflix.cl.util;

import com.netflix.cl.model.Error;
import com.netflix.cl.model.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the fields of client-logging objects into their JSON; absent values are left out.
 */
public class ExtCLUtils extends CLUtils {

    public static void addStringToJson(JSONObject obj, String key, String value) {
        if (value == null) {
            return;
        }
        put(obj, key, value);
    }

    public static void addStringArrayToJson(JSONObject obj, String key, String[] values) {
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            // Elements are not null-checked; only a null array skips the key.
            array.put(value);
        }
        put(obj, key, array);
    }

    public static void addJsonToJson(JSONObject obj, String key, JSONObject value) {
        if (value == null) {
            return;
        }
        put(obj, key, value);
    }

    /** Serializers write their JSON, enums their name, arrays element by element, other values as they are. */
    public static void addObjectToJson(JSONObject obj, String key, Object value) {
        Object json = toJsonValue(value);
        if (json == null) {
            return;
        }
        put(obj, key, json);
    }

    static Object toJsonValue(Object value) {
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof JsonSerializer) {
                return ((JsonSerializer) value).toJSONObject();
            }
        } catch (JSONException e) {
            // sneakyThrow rethrows the checked JSONException as is, without wrapping, so callers
            // see the original type.
            throw sneakyThrow(e);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                // A null element becomes JSONObject.NULL so positions are kept, and other elements
                // recurse; for example, an array {A, null, {B}} of enum constants gives ["A",
                // null, ["B"]].
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        return value;
    }

    public static Error toError(String source, Throwable throwable) {
        return toError(source, null, throwable);
    }

    /** The throwable as an {@link Error}; the message given replaces the throwable's own. */
    public static Error toError(String source, String message, Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        Throwable cause = throwable.getCause();
        // A cause equal to the throwable itself is skipped so the recursion stops. Any other cause
        // becomes a nested Error with the same source and its own message, since null is passed
        // for the message.
        Error causeError = cause == null || cause == throwable ? null : toError(source, null, cause);
        return new Error(source, throwable.getClass().getName(),
                message != null ? message : throwable.getMessage(), stack.toString(), causeError);
    }

    private static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
