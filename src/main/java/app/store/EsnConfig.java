package app.store;

/**
 * How device ids are written.
 */
public final class EsnConfig {
    /** What every device id starts with. */
    public static final String prefix = "";

    private EsnConfig() {
    }
}
