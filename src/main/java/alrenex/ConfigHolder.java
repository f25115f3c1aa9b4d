package alrenex;

/**
 * Holds a shared default configuration.
 * 
 */
public abstract class ConfigHolder {
    /** The default configuration instance. */
    public static final ZenvadexConfig DEFAULT = new ZenvadexConfig(null);
}
