/*
 * Maps an empty argument to a new name, r1, then r2 and so on, from one counter shared by the
 * whole process. Any other argument comes back as given.
 */
package msl;

import java.util.concurrent.atomic.AtomicInteger;

// Stands for the decoder of this package's blanked strings. Nothing is decoded: each blanked string gets a
// distinct placeholder, so that keys set from separate blanked strings stay apart.
public final class ResponseWriter {
    private static final AtomicInteger count = new AtomicInteger();

    public static String decodeString(String encoded) {
        return encoded.isEmpty() ? "r" + count.incrementAndGet() : encoded;
    }
}
