/*
 * check takes no arguments; checkScheme gets the identity and the scheme, carried as a
 * NullableLongAdapter.
 */
package app.msl.context;

import handshake.NullableLongAdapter;

/** Says whether an entity may authenticate, and whether with a given scheme; it throws when not. */
public interface IdentityStore {
    void check();

    void checkScheme(String identity, NullableLongAdapter scheme);
}
