package app.msl.identity;

/** The identity store that the asymmetric handshake factory is built with. */
public abstract class IdentityStoreImpl extends IdentityStoreBase {
}
