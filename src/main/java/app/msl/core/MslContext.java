/*
 * Holds the collaborators that the message layer asks its context for: a clock, a random source, a
 * key cache, an error source, entity and user authentication maps, a store, settings and a
 * key-exchange scheme set. The constructor puts defaults in place of a null clock, random source,
 * key cache, error source, settings or scheme set. Entity auth data, both maps and the store are
 * kept exactly as passed. Most getters hand back these fields directly, and lookups by name go
 * through static registries on the scheme types. Many of the remaining overrides return null or an
 * empty set.
 */
package app.msl.core;

import app.msl.context.AbstractMslContext;
import app.msl.context.EntityAuthReason;
import app.msl.context.MslStore;
import app.msl.crypto.DefaultKeyCache;
import app.msl.crypto.KeyCache;
import app.errors.CompressionAlgorithm;
import app.msl.entityauth.EntityAuth;
import app.msl.entityauth.EntityAuthData;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.io.MessageCapabilities;
import app.msl.keyx.KeyExchangeFactory;
import app.msl.keyx.KeyExchangeScheme;
import app.msl.settings.DefaultSettings;
import app.msl.settings.KeyExchangeMode;
import app.msl.settings.MslSettings;
import app.msl.MslErrorSource;
import app.msl.UnsupportedMslEntity;
import app.msl.userauth.UserAuth;
import app.msl.userauth.UserAuthScheme;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class MslContext extends AbstractMslContext {
    public final Clock clock;
    public final Random random;
    public final KeyCache keyCache;
    public final MslErrorSource errorSource;
    public final EntityAuthData entityAuthData;
    public final Map entityAuths;
    public final Map userAuths;
    public final MslStore mslStore;
    public final MslSettings settings;
    public final Set keyExchangeSchemes;

    /**
     * A null clock becomes a SystemClock2, which counts milliseconds. A null random source becomes
     * a SecureRandom. The two maps are not defaulted, and getEntityAuth, getUserAuth and
     * getUserAuthSet call methods on them, so they must be non-null; MslContextBuilder.build
     * always passes a map.
     */
    public MslContext(Clock clock, Random random, KeyCache keyCache, MslErrorSource errorSource, EntityAuthData entityAuthData, Map entityAuths, Map userAuths, MslStore mslStore, MslSettings settings, Set keyExchangeSchemes) {
        this.clock = clock == null ? new SystemClock2() : clock;
        this.random = random == null ? new SecureRandom() : random;
        this.keyCache = keyCache == null ? new DefaultKeyCache() : keyCache;
        this.errorSource = errorSource == null ? new UnsupportedMslEntity() : errorSource;
        this.entityAuthData = entityAuthData;
        this.entityAuths = entityAuths;
        this.userAuths = userAuths;
        this.mslStore = mslStore;
        this.settings = settings == null ? new DefaultSettings() : settings;
        // A fresh default set holding only KeyExchangeMode.DEFAULT is made on every construction.
        // A caller's set is kept by reference, so later changes to it show up in
        // getMessageCapabilities.
        HashSet defaultSchemes = new HashSet<>();
        defaultSchemes.add(KeyExchangeMode.DEFAULT);
        this.keyExchangeSchemes = keyExchangeSchemes == null ? defaultSchemes : keyExchangeSchemes;
    }

    @Override
    public final UserAuthScheme getUserAuthScheme(String name) {
        return UserAuthScheme.registry.get(name);
    }

    @Override
    public final EntityAuth getEntityAuth(EntityAuthScheme scheme) {
        // Returns null when no authenticator was registered for the scheme. The cast is unchecked
        // because the map is raw.
        return (EntityAuth) this.entityAuths.get(scheme);
    }

    @Override
    public final MessageCapabilities getMessageCapabilities() {
        // Builds a new capabilities object on each call, with both compression algorithms. It
        // passes the context's own key-exchange set, not a copy.
        HashSet algorithms = new HashSet<>();
        algorithms.add(CompressionAlgorithm.FIRST);
        algorithms.add(CompressionAlgorithm.SECOND);
        return new MessageCapabilities(algorithms, null, this.keyExchangeSchemes, -1);
    }

    @Override
    public final KeyExchangeScheme getKeyExchangeScheme(String name) {
        return KeyExchangeScheme.registry.get(name);
    }

    @Override
    public final EntityAuthScheme getEntityAuthScheme(String name) {
        return EntityAuthScheme.registry.get(name);
    }

    @Override
    public final SortedSet getUserAuthSet() {
        // Copies the values into a TreeSet. The values must therefore be mutually comparable, and
        // values that compare equal collapse into one entry.
        return new TreeSet<>(this.userAuths.values());
    }

    @Override
    public final UserAuth getUserAuth(UserAuthScheme scheme) {
        return (UserAuth) this.userAuths.get(scheme);
    }

    @Override
    public final KeyExchangeFactory getKeyExchangeFactory(KeyExchangeScheme scheme) {
        return null;
    }

    @Override
    public final EntityAuthData getEntityAuthData(EntityAuthReason reason) {
        // The reason is ignored, so every caller gets the same entity auth data.
        return this.entityAuthData;
    }

    @Override
    public final KeyCache getKeyCache() {
        return this.keyCache;
    }

    @Override
    public final MslSettings getSettings() {
        return this.settings;
    }

    @Override
    public final MslStore getMslStore() {
        return this.mslStore;
    }

    @Override
    public final Random getRandom() {
        return this.random;
    }

    @Override
    public final long getTime() {
        // The unit is the clock's own; with the default SystemClock2 this is milliseconds since
        // the epoch.
        return this.clock.now();
    }

    @Override
    public final MslErrorSource getErrorSource() {
        return this.errorSource;
    }

    @Override
    public final boolean isPeerMode() {
        return false;
    }

    // The same context under the name the message code reads it by (app.msl.context.MslContext).
    @Override
    public final boolean isTrusted() {
        return false;
    }

    /**
     * Returns the same object as getErrorSource.
     */
    @Override
    public final MslErrorSource getRepository() {
        return this.errorSource;
    }

    @Override
    public final keyexchange.KeyExchangeFactory getKeyExchange(keyexchange.KeyExchangeScheme scheme) {
        return null;
    }

    @Override
    public final secrets.SecretStore getSecretStore() {
        return null;
    }

    @Override
    public final types.TypeFactory getFactoryForType(types.Type type) {
        return null;
    }

    @Override
    public final tokens.TokenFactory getTokenFactory(app.msl.context.StringDecoder decoder) {
        return null;
    }

    @Override
    public final SortedSet getSupportedKeyFormats() {
        return new TreeSet<>();
    }

    @Override
    public final storage.Storage getStorage() {
        return null;
    }

    /**
     * Returns the same store as getMslStore.
     */
    @Override
    public final MslStore getTokenStore() {
        return this.mslStore;
    }

    @Override
    public final crypto.CryptoContext getCryptoContext() {
        return null;
    }

    @Override
    public final types.Type getTypeByName(String name) {
        return null;
    }

    @Override
    public final tokens.Factory getFactoryByKey(tokens.FactoryKey key) {
        return null;
    }

    @Override
    public final tokens.FactoryKey getFactoryByName(String name) {
        return null;
    }

    @Override
    public final keyexchange.KeyExchangeScheme getKeyByName(String name) {
        return null;
    }

    @Override
    public final long getNowSeconds() {
        // Returns the clock value from getTime unchanged, in the clock's unit.
        return getTime();
    }
}
