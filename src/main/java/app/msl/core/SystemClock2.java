/*
 * Supplies wall-clock time to the Clock interface as milliseconds since the Unix epoch.
 */
package app.msl.core;

public class SystemClock2 implements Clock {
    public SystemClock2() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
