package app.pinot.details;

import d1.BaseLauncher;

public final class DefaultSettings extends BaseLauncher {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

    public DefaultSettings() {
        super(FetchContinuation.decodeString(""));
    }
}
