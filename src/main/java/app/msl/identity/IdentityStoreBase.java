package app.msl.identity;

import app.msl.context.IdentityStore;

/** The identity store that the symmetric handshake factory is built with. */
public abstract class IdentityStoreBase implements IdentityStore {
}
