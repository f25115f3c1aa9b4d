/*
 * One value, ASYMMETRIC, stored on PrivateKeyAuthData as its scheme.
 */
package app.msl.crypto;

/** How an entity's key pair authenticates it. */
public enum AuthScheme {
    ASYMMETRIC
}
