/*
 * Shares one Gson instance across all callers instead of building one per parse.
 */
package app.storage;

import com.google.gson.Gson;

/** The Gson the store tasks parse their blobs with. */
public final class JsonSupport {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
