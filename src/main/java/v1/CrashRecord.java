/*
 * Parses the given text as a single JSON object and keeps it, written out again, as message. An
 * empty object such as "{}" leaves message null, which toString prints as "null". Text that is not
 * a JSON object throws JSONException from the constructor.
 */
package v1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The crash that the uncaught-exception handler kept at the last run: the client-logging error as JSON.
 */
public final class CrashRecord {
    /** The kept error as JSON text; null when the record holds nothing. */
    public final String message;

    public CrashRecord(String state) throws JSONException {
        JSONObject error = new JSONObject(state);
        this.message = error.length() == 0 ? null : error.toString();
    }

    @Override
    public String toString() {
        return String.valueOf(message);
    }
}
