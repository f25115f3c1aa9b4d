/*
 * Defines an enum with a single value, DEFAULT, so every use names the same kind.
 */
package constants;

/** The kind that {@link Constants} names. */
public enum Kind {
    DEFAULT
}
