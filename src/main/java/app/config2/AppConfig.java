package app.config2;

/**
 * A piece of the device's configuration that a store can be built on.
 */
public interface AppConfig {
}
