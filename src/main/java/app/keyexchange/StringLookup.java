/*
 * Base class for key-exchange factories that each handle a single scheme. The scheme is fixed at
 * construction, and the getter returns it unchanged. Subclasses supply getCryptoContext, which
 * pairs the request that was sent with the server's response. The two generate methods take no
 * arguments and return nothing.
 */
package app.keyexchange;

import app.msl.MasterToken;
import app.msl.context.MslContext;
import app.msl.keyx.KeyRequestData;
import crypto.CryptoContext;
import keyexchange.KeyExchangeFactory;

/** A key-exchange factory of one scheme: on the client it turns the server's key response into a crypto context. */
public abstract class StringLookup implements KeyExchangeFactory {
    public final ExchangeScheme scheme;

    protected StringLookup(ExchangeScheme scheme) {
        this.scheme = scheme;
    }

    public final ExchangeScheme getScheme() {
        return scheme;
    }

    /**
     * Receives the context, the request that was sent, the server's response and the master token,
     * and builds the crypto context from them.
     */
    public abstract CryptoContext getCryptoContext(MslContext mslCtx, KeyRequestData request, FindEntryQuery response,
                                                   MasterToken masterToken);

    /** Builds the server's key response (server side). */
    public abstract void generateResponse();

    /** Builds the server's key response for a master token (server side). */
    public abstract void generateTokenResponse();
}
