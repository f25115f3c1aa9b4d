/*
 * Names the single kind of entry an entity key can have: DEFAULT.
 */
package app.msl;

/** The kind of an entry that an {@link MslEntityKey} names. */
public enum MslEntityType {
    DEFAULT
}
