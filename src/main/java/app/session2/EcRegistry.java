/*
 * Names the two slots a session key can be stored in.
 */
package app.session2;

/** The slot a session key is kept under; its name is the key id the key registries store it by. */
public enum EcRegistry {
    PRIMARY,
    SECONDARY
}
