/*
 * An immutable token name with two independent flags, so both, one or neither may be set. The
 * accessors are final, so a subclass can't change what the flags report.
 */
package app.msl;

/** A named token a message carries, bound to the primary token, the secondary one, both or neither. */
public class TokenEntry {
    public final String name;
    private final boolean primary;
    private final boolean secondary;

    public TokenEntry(String name, boolean primary, boolean secondary) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
    }

    public final boolean isPrimary() {
        return primary;
    }

    public final boolean isSecondary() {
        return secondary;
    }
}
