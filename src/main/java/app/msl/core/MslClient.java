/*
 * Supplies the device's entity identity to the MSL session base and builds service URLs.
 * getEntityAuthData reads the ESN from the dependencies returned by getEntityStore, refuses a null
 * or empty one with MISSING_ENTITY_AUTH, and wraps it in DeviceEntityAuthData. That class writes
 * the ESN as a one-field object built with the caller's factory. User auth data and entity auths
 * are always fresh empty maps.
 */
package app.msl.core;

import app.drm.session.AndroidMslContext;
import app.drm.session.MslAppDependencies;
import app.errors.BaseErrorCode;
import app.msl.entityauth.EntityAuthData;
import app.msl.entityauth.EntityAuthScheme;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import encoding.MessageBuilderContext;
import encoding.MessageFactory;
import encoding.MessageRecipient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * The concrete MSL session that the DRM session agent builds: {@link MslSessionBase} with the
 * device identity (its ESN) as the entity, and no user-authentication schemes of its own.
 */
public class MslClient extends MslSessionBase {
    /**
     * The key under which the ESN is written; it is computed once when the class loads, and it is
     * a non-final static, so code in this package can reassign it.
     */
    static String identityKey = StringDecoder.decode("");

    public MslClient(MslAppDependencies mslAppDependencies, AndroidMslContext androidMslContext) throws EsnMigrationFailedNoNetworkException, MslCryptoException {
        super(mslAppDependencies, androidMslContext);
    }

    @Override
    public URL buildUrl(Object base, String path) {
        // A null base gives an empty root, so only the path remains.
        String root = base == null ? "" : base.toString();
        try {
            // The strings are joined with nothing inserted: root "a/" and path "b" give "a/b", and
            // a null path leaves the root alone.
            return new URL(path == null ? root : root + path);
        } catch (MalformedURLException e) {
            // A malformed URL becomes an unchecked exception carrying the root.
            throw new IllegalArgumentException(root, e);
        }
    }

    @Override
    public EntityAuthData getEntityAuthData() throws MslCryptoException {
        // The cast fails with a ClassCastException if the entity store is not an
        // MslAppDependencies.
        final String esn = ((MslAppDependencies) getEntityStore()).getDeviceEsn();
        if (esn == null || esn.isEmpty()) {
            throw new MslCryptoException(BaseErrorCode.MISSING_ENTITY_AUTH);
        }
        return new DeviceEntityAuthData(esn);
    }

    @Override
    public HashMap getUserAuthData() {
        return new HashMap();
    }

    @Override
    public HashMap getEntityAuths() {
        return new HashMap();
    }

    /** Entity-authentication data naming the device by its ESN. */
    static final class DeviceEntityAuthData extends EntityAuthData {
        /**
         * Created once per class load; the EntityAuthScheme constructor also registers it by name
         * in the shared registry.
         */
        static final EntityAuthScheme SCHEME = new EntityAuthScheme(StringDecoder.decode(""));
        final String identity;

        DeviceEntityAuthData(String identity) {
            super(SCHEME);
            this.identity = identity;
        }

        @Override
        public MessageBuilderContext getAuthData(MessageFactory factory, MessageRecipient recipient) {
            MessageBuilderContext object = factory.createObject();
            // put takes the value first and the key second, as JsonCodec.fromJson does, so the ESN
            // is stored under identityKey.
            object.put(identity, identityKey);
            return object;
        }
    }
}
