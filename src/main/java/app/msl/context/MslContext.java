/*
 * Abstract base for an MSL context that supplies randomness, key exchange, token and type
 * factories, secret and token stores, and crypto. On top of this, it tracks an offset between
 * server time and local time. getServerTime yields null until setServerTime has recorded that
 * offset.
 */
package app.msl.context;

import app.msl.MslErrorSource;
import crypto.CryptoContext;
import keyexchange.KeyExchangeFactory;
import keyexchange.KeyExchangeScheme;
import secrets.SecretStore;
import storage.Storage;
import tokens.Factory;
import tokens.FactoryKey;
import tokens.TokenFactory;
import types.Type;
import types.TypeFactory;

import java.util.Date;
import java.util.Random;
import java.util.SortedSet;

public abstract class MslContext {
    /**
     * Written last in setServerTime, so a reader that sees true also sees the offset stored just
     * before it.
     */
    private volatile boolean timeSynced = false;
    // Server time minus local time, in seconds.
    private volatile long timeOffset = 0L;

    public abstract boolean isTrusted();

    public abstract MslErrorSource getRepository();

    public abstract Random getRandom();

    public abstract KeyExchangeFactory getKeyExchange(KeyExchangeScheme scheme);

    public abstract SecretStore getSecretStore();

    public abstract TypeFactory getFactoryForType(Type type);

    public abstract TokenFactory getTokenFactory(StringDecoder decoder);

    public abstract SortedSet getSupportedKeyFormats();

    public abstract Storage getStorage();

    public abstract MslStore getTokenStore();

    public abstract CryptoContext getCryptoContext() throws com.netflix.msl.MslCryptoException;

    public abstract Type getTypeByName(String name);

    public abstract Factory getFactoryByKey(FactoryKey key);

    public abstract FactoryKey getFactoryByName(String name);

    public abstract KeyExchangeScheme getKeyByName(String name);

    /**
     * Both time methods divide this value by 1000 to get whole seconds, so an implementation must
     * return milliseconds.
     */
    public abstract long getNowSeconds();

    /**
     * Example: local 5,500 ms and offset 30 give 5 + 30 = 35 seconds, returned as a Date at 35,000
     * ms, so the sub-second part is dropped.
     */
    public final Date getServerTime() {
        if (!timeSynced) {
            return null;
        } else {
            long now = this.getNowSeconds();
            long seconds = now / 1000L + timeOffset;
            return new Date(seconds * 1000L);
        }
    }

    /**
     * Example: server 40,900 ms and local 10,200 ms store 40 - 10 = 30 seconds; a null serverTime
     * throws NullPointerException before any state changes.
     */
    public final void setServerTime(Date serverTime) {
        long localSeconds = getNowSeconds() / 1000L;
        timeOffset = serverTime.getTime() / 1000L - localSeconds;
        timeSynced = true;
    }
}
