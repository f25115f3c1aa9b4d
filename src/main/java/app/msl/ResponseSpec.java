/*
 * Keeps token entries in insertion order; TokenEntry has no equals, so only the very same object
 * counts as a duplicate.
 */
package app.msl;

import java.util.LinkedHashSet;
import java.util.Set;

/** The tokens a message carries, by entry; the set may be pruned before the message is written. */
public class ResponseSpec {
    public final Set<TokenEntry> tokens = new LinkedHashSet<>();
}
