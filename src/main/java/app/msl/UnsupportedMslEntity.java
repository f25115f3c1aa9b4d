/*
 * Error source whose two operations each throw MslInternalException instead of returning a value.
 * The messages are static strings that initStrings sets when the class loads.
 */
package app.msl;

import com.netflix.msl.MslInternalException;

public final class UnsupportedMslEntity implements MslErrorSource {

    static String unavailableMessage;

    static String emptyMessage;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            // Passing true runs the assignments twice, with the same result as passing false.
            initStrings(false);
        }

        unavailableMessage = MslStrings.decode("");

        emptyMessage = MslStrings.decode("");
    }

    public final void throwUnsupported() {
        throw new MslInternalException(emptyMessage);
    }

    public final MslEntityData getEntity() {
        throw new MslInternalException(unavailableMessage);
    }
}
