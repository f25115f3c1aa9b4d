/*
 * Has no instances to make: its only constructor is private.
 */
package msl;

/** Marks the constructors of this package that other classes of it call. */
final class AccessMarker {
    private AccessMarker() {
    }
}
