/*
 * pending is volatile, so a write from one thread is seen by readers on other threads.
 */
package app.msl.state;

/** Start-up state of the message layer: what waits for the session to come up (cleared once it has). */
public final class MslInitState {
    public static volatile Object pending;

    private MslInitState() {
    }
}
