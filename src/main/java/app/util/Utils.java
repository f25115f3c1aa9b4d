/*
 * Two static helpers. isEmpty treats null and the zero-length string alike, but counts a string of
 * spaces as content.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;

/** Small checks and clean-ups of the message layer's requests. */
public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Closes quietly: a request that can't be closed is done with all the same. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a runtime exception from close still propagates.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
