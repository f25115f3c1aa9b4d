/*
 * Adds a fixed WIDEVINE instance to the base scheme type. Each instance carries only the name it
 * hands to its super constructor.
 */
package app.keyexchange;

import app.errors.TokenEnvelope;
import app.msl.keyx.KeyExchangeScheme;

/** The key-exchange schemes this client's factories serve. */
public final class ExchangeScheme extends KeyExchangeScheme implements keyexchange.KeyExchangeScheme {
    public static final ExchangeScheme WIDEVINE = new ExchangeScheme(TokenEnvelope.decode(""));

    public ExchangeScheme(String name) {
        super(name);
    }
}
