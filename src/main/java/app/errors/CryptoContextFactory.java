/*
 * Key-exchange factory for the WIDEVINE scheme that builds a CryptoContext from the exchange's
 * request and response data using the provider given at construction. getCryptoContext casts the
 * request data to NullableLongAdapter and the response to WidevineKeyResponse, so other types fail
 * with ClassCastException. Both response-generation methods throw MslInternalException.
 */
package app.errors;

import com.netflix.msl.MslInternalException;

import app.keyexchange.ExchangeScheme;
import app.keyexchange.FindEntryQuery;
import app.keyexchange.NullableLongAdapter;
import app.keyexchange.StringLookup;
import app.keyexchange.WidevineKeyResponse;
import app.msl.MasterToken;
import app.msl.context.MslContext;
import app.msl.context.StringDecoder;
import app.msl.keyx.KeyRequestData;
import app.session2.CryptoContextProvider;

public final class CryptoContextFactory extends StringLookup {
    public final CryptoContextProvider provider;
    static String errorText;

    /**
     * When repeat is true the assignment runs twice with the same result.
     */
    public static void initStrings(boolean repeat) {
        if (repeat) {
            initStrings(false);
        }
        errorText = TokenEnvelope.decode("");
    }

    @Override
    public CryptoContext getCryptoContext(MslContext mslCtx, KeyRequestData type, FindEntryQuery tokenSpec, MasterToken headerCtx) {
        NullableLongAdapter envelope = (NullableLongAdapter) type;
        WidevineKeyResponse details = (WidevineKeyResponse) tokenSpec;
        mslCtx.getTokenFactory((StringDecoder) null).getIdentity();
        // Uses the creating constructor, so the context always gets the provider's default engine
        // and a fresh key.
        return new CryptoContext(provider, mslCtx, envelope, details);
    }

    // Generating responses is not supported by this factory.
    @Override
    public void generateResponse() {
        throw new MslInternalException(errorText);
    }

    @Override
    public void generateTokenResponse() {
        throw new MslInternalException(errorText);
    }

    public CryptoContextFactory(CryptoContextProvider provider) {
        super(ExchangeScheme.WIDEVINE);
        this.provider = provider;
    }

    static {
        initStrings(false);
    }
}
