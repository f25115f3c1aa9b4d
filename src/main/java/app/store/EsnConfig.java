/*
 * Holds one compile-time constant; the private constructor keeps the class from being
 * instantiated.
 */
package app.store;

/**
 * Settings of the device identity: the prefix that every identity built on this device starts with.
 */
public final class EsnConfig {
    public static final String prefix = "";

    private EsnConfig() {
    }
}
