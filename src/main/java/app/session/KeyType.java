/*
 * Lists the two key kinds a session can be keyed by.
 */
package app.session;

/** The kind of key a device session is built on. */
public enum KeyType {
    EC,
    RSA
}
