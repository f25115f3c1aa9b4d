/*
 * Handles entity authentication for the SYMMETRIC scheme. createRequestData parses incoming data
 * as an IdentityToken. handleRequestData checks the token's identity with identityStore (check
 * first, then checkScheme against the superclass's scheme) and returns a new SymmetricAuthData.
 * The auth data carries nothing taken from the token.
 */
package handshake;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;

import app.msl.context.IdentityStore;
import app.msl.context.MslContext;
import app.msl.crypto.AuthData;
import app.msl.crypto.SymmetricAuthData;
import app.msl.encoding.MessageBuilderContext;
import app.msl.identity.IdentityStoreBase;

public final class SymmetricKeyExchangeFactory extends FieldAdapterE {
    public final IdentityStore identityStore;
    static String errorPrefix;

    static {
        AsymmetricRequestData.decoderKey = 4644;
        initErrorPrefix(false);
    }

    public SymmetricKeyExchangeFactory(IdentityStoreBase identityStore) {
        super(NullableLongAdapter.SYMMETRIC);
        this.identityStore = identityStore;
    }

    public static void initErrorPrefix(boolean isAvail) {
        if (isAvail) {
            initErrorPrefix(false);
        }
        errorPrefix = AsymmetricRequestData.decode("");
    }

    @Override
    public final FindEntryQuery createRequestData(MslContext context, MessageBuilderContext builder) throws MslEncodingException {
        return new IdentityToken(builder);
    }

    @Override
    public final AuthData handleRequestData(MslContext mslContext, FindEntryQuery requestData) {
        // Unlike the asymmetric factory, exceptions here propagate directly. A request of the
        // wrong type gets an MslInternalException naming its class.
        if (!(requestData instanceof IdentityToken)) {
            throw new MslInternalException(new StringBuilder(errorPrefix).append(requestData.getClass().getName()).append("").toString());
        }
        String str = ((IdentityToken) requestData).identity;
        this.identityStore.check();
        this.identityStore.checkScheme(str, scheme);
        return new SymmetricAuthData();
    }
}
