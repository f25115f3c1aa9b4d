/*
 * Declares how callers get the crypto context for a key identity, or the default one, without
 * knowing where contexts are kept.
 */
package app.session2;

import app.drm.session.RetryingCryptoContext;

/**
 * Hands out the crypto context of a key identity: the default one, or the one kept for an identity (null when the
 * identity is not one this device serves).
 */
public interface CryptoContextProvider {
    RetryingCryptoContext getOrCreateCryptoContext(String identity);

    RetryingCryptoContext getDefaultCryptoContext();
}
