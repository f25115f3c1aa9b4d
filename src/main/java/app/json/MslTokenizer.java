/*
 * Parses JSON text with org.json's JSONTokener and converts the result into MslObject and
 * MslArray. wrap and unwrap are the two-way bridge that MslObject and MslArray use for every
 * nested value in both directions.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.Reader;

/** Reads the text of a message-layer JSON value from a reader and parses it into {@link MslObject}/{@link MslArray}. */
public final class MslTokenizer {
    private final JSONTokener tokener;

    /**
     * The whole reader is drained into memory first, in 4096-char chunks, so construction blocks
     * until end of stream. The reader is not closed here, and a read failure becomes
     * IllegalStateException.
     */
    public MslTokenizer(Reader reader) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            for (int n; (n = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.tokener = new JSONTokener(text.toString());
    }

    public MslTokenizer(String text) {
        this.tokener = new JSONTokener(text);
    }

    /** The next value, with JSON objects and arrays turned into {@link MslObject} and {@link MslArray}. */
    public Object nextValue() {
        try {
            // Each call reads one value from the current position. A syntax error becomes an
            // unchecked IllegalArgumentException.
            return wrap(tokener.nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The conversion is recursive, because the MslObject and MslArray constructors call wrap on
     * every child. JSONObject.NULL becomes Java null, and every other value passes through
     * unchanged.
     */
    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new MslObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new MslArray((org.json.JSONArray) value);
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }

    static Object unwrap(Object value) {
        if (value instanceof MslObject) {
            return ((MslObject) value).toJson();
        }
        if (value instanceof MslArray) {
            return ((MslArray) value).toJson();
        }
        // Null becomes JSONObject.NULL, so the key stays in the JSON output instead of being
        // dropped by put.
        return value == null ? org.json.JSONObject.NULL : value;
    }
}
