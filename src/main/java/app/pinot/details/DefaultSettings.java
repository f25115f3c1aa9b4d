/*
 * A singleton launcher whose name comes from FetchContinuation.INSTANCE.decodeString.
 */
package app.pinot.details;

import app.logging.BaseLauncher;

public final class DefaultSettings extends BaseLauncher {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

    public DefaultSettings() {
        super(FetchContinuation.INSTANCE.decodeString(""));
    }
}
