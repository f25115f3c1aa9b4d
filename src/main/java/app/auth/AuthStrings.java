/*
 * Returns non-empty input unchanged and swaps each empty input for a fresh name.
 */
package app.auth;

import java.util.concurrent.atomic.AtomicInteger;

// Stands for the decoder of this package's blanked strings. Nothing is decoded: each blanked string gets a
// distinct placeholder, so that keys set from separate blanked strings stay apart.
public final class AuthStrings {
    private static final AtomicInteger count = new AtomicInteger();

    public static String decode(String encoded) {
        // The counter is atomic, so the first empty call gives "a1" and the next "a2", even across
        // threads.
        return encoded.isEmpty() ? "a" + count.incrementAndGet() : encoded;
    }
}
