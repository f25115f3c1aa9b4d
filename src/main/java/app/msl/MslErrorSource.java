/*
 * Turns any payload error handled here into a call to throwUnsupported.
 */
package app.msl;

/** Where an MSL context sends the errors it can't carry on from. */
public interface MslErrorSource extends PayloadHandler {
    void throwUnsupported();

    @Override
    default void handle() {
        throwUnsupported();
    }
}
