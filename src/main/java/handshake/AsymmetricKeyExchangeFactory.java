/*
 * Handles entity authentication for the ASYMMETRIC scheme. createRequestData parses incoming data
 * into AsymmetricRequestData. handleRequestData checks the request's identity with identityStore,
 * reads the public key from the RSA cache while holding the keyStore lock, and reads the private
 * key through getPrivateKey. It then builds PrivateKeyAuthData from both keys. Any throwable
 * raised on the way is rethrown unchanged.
 */
package handshake;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;

import java.security.PrivateKey;
import java.security.PublicKey;

import app.cache2.RsaKeyRegistry;
import app.errors.BaseErrorCode;
import app.msl.context.IdentityStore;
import app.msl.context.MslContext;
import app.msl.core.ResponseHandler;
import app.msl.crypto.AuthData;
import app.msl.crypto.AuthScheme;
import app.msl.crypto.PrivateKeyAuthData;
import app.msl.encoding.MessageBuilderContext;
import app.msl.identity.IdentityStoreImpl;

public final class AsymmetricKeyExchangeFactory extends FieldAdapterE {
    public final String anonymousIdentity = null;
    public final ResponseHandler keyStore;
    public final IdentityStore identityStore;
    static String errorPrefix;

    static {
        AsymmetricRequestData.decoderKey = 4644;
        initErrorPrefix(false);
    }

    public static void initErrorPrefix(boolean isAvail) {
        if (isAvail) {
            initErrorPrefix(false);
        }
        errorPrefix = AsymmetricRequestData.decode("");
    }

    @Override
    public final FindEntryQuery createRequestData(MslContext context, MessageBuilderContext builderContext) throws MslEncodingException {
        return new AsymmetricRequestData(builderContext);
    }

    /**
     * keyStore is cast to RsaKeyRegistry, so any other ResponseHandler makes this throw
     * ClassCastException.
     */
    @Override
    public final AuthData handleRequestData(MslContext mslContext, FindEntryQuery requestData) {
        try {
            // A request of any other type gets an MslInternalException naming its class. A null
            // request fails instanceof and then throws NullPointerException from getClass().
            if (!(requestData instanceof AsymmetricRequestData)) {
                throw new MslInternalException(new StringBuilder(errorPrefix).append(requestData.getClass().getName()).append("").toString());
            }
            AsymmetricRequestData entity = (AsymmetricRequestData) requestData;
            String str = entity.identity;
            this.identityStore.check();
            this.identityStore.checkScheme(str, scheme);
            String str2 = entity.entityId;
            Object obj = this.keyStore;
            PublicKey publicKey;
            // Only the cache read happens under the keyStore lock; getPrivateKey is called after
            // the lock is released.
            synchronized (obj) {
                publicKey = (PublicKey) ((RsaKeyRegistry) obj).rsaKeyCache.get(str2);
            }
            PrivateKey privateKey = ((RsaKeyRegistry) this.keyStore).getPrivateKey(str2);
            // A missing private key counts as an error only for anonymousIdentity.
            if (str2.equals(this.anonymousIdentity) && privateKey == null) {
                throw new MslEntityAuthException(BaseErrorCode.ANONYMOUS_KEY_MISSING, str2).b(entity);
            }
            // Every identity other than anonymousIdentity needs a public key; a missing one throws
            // KEY_MISSING with the request entity attached.
            if (!str2.equals(this.anonymousIdentity) && publicKey == null) {
                throw new MslEntityAuthException(BaseErrorCode.KEY_MISSING, str2).b(entity);
            }
            return new PrivateKeyAuthData(str, privateKey, publicKey, AuthScheme.ASYMMETRIC);
        } catch (Throwable thrown) {
            // Written as throw so the compiler treats the method as ending here; rethrow itself
            // throws and never returns.
            throw rethrow(thrown);
        }
    }

    public AsymmetricKeyExchangeFactory(ResponseHandler keyStore, IdentityStoreImpl identityStore) {
        super(NullableLongAdapter.ASYMMETRIC);
        this.keyStore = keyStore;
        this.identityStore = identityStore;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
