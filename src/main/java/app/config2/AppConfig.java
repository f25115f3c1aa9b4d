/*
 * Declares one accessor; each implementation decides what identifier string it returns.
 */
package app.config2;

/**
 * The device identity a store is keyed with.
 */
public interface AppConfig {
    String getIdentifier();
}
