/*
 * Declares, without implementing, everything a client MSL context must supply: scheme lookups by
 * name for user authentication, entity authentication and key exchange, the handler or factory for
 * each scheme, and shared services such as the key cache, settings, store, random source, clock
 * and error source. The name lookups return the scheme objects that getUserAuth, getEntityAuth and
 * getKeyExchangeFactory take, so a name reaches its handler in two calls.
 */
package app.msl.context;

import java.util.Random;
import java.util.SortedSet;

import app.msl.MslErrorSource;
import app.msl.crypto.KeyCache;
import app.msl.entityauth.EntityAuth;
import app.msl.entityauth.EntityAuthData;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.MessageCapabilities;
import app.msl.keyx.KeyExchangeFactory;
import app.msl.keyx.KeyExchangeScheme;
import app.msl.settings.MslSettings;
import app.msl.userauth.UserAuth;
import app.msl.userauth.UserAuthScheme;

/** What a client's MSL context answers: its entity, its schemes and factories, its store, settings and clock. */
public abstract class AbstractMslContext extends MslContext {
    public abstract UserAuthScheme getUserAuthScheme(String name);

    public abstract EntityAuth getEntityAuth(EntityAuthScheme scheme);

    public abstract MessageCapabilities getMessageCapabilities();

    public abstract KeyExchangeScheme getKeyExchangeScheme(String name);

    public abstract EntityAuthScheme getEntityAuthScheme(String name);

    /**
     * The set is a raw type, so the compiler checks neither its element type nor their ordering.
     */
    public abstract SortedSet getUserAuthSet();

    public abstract UserAuth getUserAuth(UserAuthScheme scheme);

    public abstract KeyExchangeFactory getKeyExchangeFactory(KeyExchangeScheme scheme);

    /**
     * The reason is passed through to the implementation, which decides what data to return for
     * it.
     */
    public abstract EntityAuthData getEntityAuthData(EntityAuthReason reason);

    public abstract KeyCache getKeyCache();

    public abstract MslSettings getSettings();

    public abstract MslStore getMslStore();

    public abstract Random getRandom();

    public abstract long getTime();

    public abstract MslErrorSource getErrorSource();

    public abstract boolean isPeerMode();
}
