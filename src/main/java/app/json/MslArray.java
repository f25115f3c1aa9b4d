/*
 * A list of values in which nested JSON objects and arrays are held as MslObject and MslArray, and
 * JSON null as Java null. The list is filled either by parsing with MslTokenizer or by converting
 * an org.json array. It is turned back into org.json through unwrap for writing and printing.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** A message-layer JSON array. */
public class MslArray {
    public final List<Object> list = new ArrayList<>();

    public MslArray() {
    }

    public MslArray(MslTokenizer tokenizer) {
        Object value = tokenizer.nextValue();
        if (!(value instanceof MslArray)) {
            // Only a top-level array is accepted; an object, string or number throws
            // IllegalArgumentException with the value's text as its message.
            throw new IllegalArgumentException(String.valueOf(value));
        }
        list.addAll(((MslArray) value).list);
    }

    MslArray(JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            list.add(MslTokenizer.wrap(json.opt(i)));
        }
    }

    /** The object at {@code index}. */
    public final MslObject get(int index) {
        // The element must be an object: a string or nested array gives ClassCastException, and a
        // bad index gives IndexOutOfBoundsException.
        return (MslObject) list.get(index);
    }

    JSONArray toJson() {
        JSONArray json = new JSONArray();
        for (Object item : list) {
            json.put(MslTokenizer.unwrap(item));
        }
        return json;
    }

    /** Writes the array, indented by {@code indent} per level starting at {@code level}, and returns the writer. */
    public final Writer write(Writer writer, int indent, int level) {
        try {
            // The whole org.json tree is rebuilt on every call, and the writer's IOException and
            // JSONException both surface unchecked as IllegalStateException.
            writer.write(toJson().toString(indent));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return writer;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
