/*
 * There is only one mode, DEFAULT, so there is nothing else to choose.
 */
package app.msl.settings;

/** How a client's MSL context exchanges keys. */
public enum KeyExchangeMode {
    DEFAULT
}
