/*
 * Base for a session that builds the message layer's stores, key registries and context in its
 * constructor and keeps them for later requests. The constructor order matters. Dependencies are
 * prepared and a DefaultMslContext is registered globally. Registries and a ManifestCache store
 * are then created, and the MslContext is built from auth data supplied by the subclass. After
 * that, stored EC and RSA session credentials go into the registries and a migration step runs.
 * Because the abstract auth getters are called from this constructor, they run before any subclass
 * field initializers. buildRequest and buildMessageHeader shape outgoing data. Failures and
 * migration outcomes are logged through the AndroidMslContext, and setMslStore swaps the store and
 * rebuilds the context.
 */
package app.msl.core;

import android.content.Context;
import android.os.Looper;

import app.auth.DrmSessionBase;
import app.auth.MslManager;
import app.cache2.BaseCache;
import app.cache2.EcKeyRegistry;
import app.cache2.ManifestCache;
import app.cache2.RsaKeyRegistry;
import app.drm.session.AndroidMslContext;
import app.drm.session.MslAppDependencies;
import app.http.HeaderHandler;
import app.http.HeaderResponseListener;
import app.msl.cleanup.MslCleaner;
import app.msl.context.DefaultMslContext;
import app.msl.context.MslContextHolder;
import app.errors.KeyExchangeData;
import app.errors.TokenEnvelope;
import app.msl.entityauth.EntityAuthData;
import app.msl.io.JsonCodec;
import app.msl.io.MslEncoderFactory;
import app.json.MslObject;
import app.msl.keyx.CacheValue;
import app.msl.keyx.ReplayableValue;
import app.msl.settings.DefaultSettings;
import app.msl.settings.KeyExchangeMode;
import app.msl.settings.MslSettings;
import app.msl.MslEntity;
import app.msl.MasterToken;
import app.platform.agents.AgentBase;
import app.session.KeyType;
import app.session2.MslDependencies;
import app.session2.SessionInfo;
import app.session.SessionState;
import com.netflix.mediaclient.util.ClientIdentity;
import com.netflix.mediaclient.util.ConnectionUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import msl.encoding.HeaderBuilder;
import msl.encoding.MessageConfig;
import msl.encoding.MslObjectEncoder;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MslSessionBase implements CacheOptions {
    /**
     * Keys, event names, messages and a format string, all assigned by initStrings.
     */
    static String dataHeaderKey;
    static String dataKey;
    static String entityHeaderKey;
    static String errorCodeKey;
    static String errorEvent;
    static String errorTypeKey;
    static String errorTypeValue;
    static String esnPreferenceKey;
    static String headerKey;
    static String mainThreadErrorMessage;
    static String migrationFailedEvent;
    static String migrationSuccessEvent;
    static String noSessionMessage;
    static String noNetworkEvent;
    static String requestDebugFormat;
    static String stateKey;
    static String storedEsnKey;
    static String versionKey;
    public final MslDependencies deviceStore;
    public final MslEncoderFactory factory;
    public final KeyExchangeMode esnProvider;
    public final Context context;
    public final EcKeyRegistry cache;
    public final DefaultSettings keyStore;
    public final HeaderResponseListener tokenStore;
    public MslContext mslContext;
    public final MslControl mslControl = new MslControl();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean loggedOut = new AtomicBoolean(false);
    public final MslObjectEncoder requestConfig;
    public final AndroidMslContext stateMachine;
    /**
     * Starts as the ManifestCache built in the constructor; setMslStore can replace it.
     */
    public BaseCache mslStore;
    public final RsaKeyRegistry userIdStore;

    static {
        initStrings(false);
    }

    /**
     * The order in this constructor is needed. The holder instance must exist before
     * buildMessageHeader runs, and the single DefaultSettings instance is shared by the encoder,
     * the store and the context. mslContext must be built before initializeCredentials, which
     * loads the store with it. A failed migration without network throws out of the constructor.
     */
    public MslSessionBase(MslAppDependencies mslAppDependencies, AndroidMslContext androidMslContext) throws EsnMigrationFailedNoNetworkException, MslCryptoException {
        this.deviceStore = mslAppDependencies;
        this.context = mslAppDependencies.getContext();
        this.stateMachine = androidMslContext;
        this.tokenStore = createTokenStore(mslAppDependencies);
        // Replaces any earlier global instance. buildMessageHeader casts this instance to
        // DefaultMslContext, so it must stay that type.
        MslContextHolder.setInstance(new DefaultMslContext());
        this.keyStore = new DefaultSettings();
        this.factory = new MslEncoderFactory(new JsonCodec());
        // prepare runs before the two registries below are built from the same dependencies.
        mslAppDependencies.prepare();
        this.userIdStore = new RsaKeyRegistry(getEntityStore(), getStateMachine());
        this.cache = new EcKeyRegistry(getEntityStore(), getStateMachine());
        this.requestConfig = new MslObjectEncoder(this.keyStore);
        ManifestCache manifestCache = new ManifestCache(this.context, androidMslContext, this.keyStore);
        this.mslStore = manifestCache;
        this.esnProvider = KeyExchangeMode.DEFAULT;
        // The InitialKeyExchangeModes built from this session becomes the context's key-exchange
        // set.
        this.mslContext = createMslContext(getEntityAuthData(), this.mslStore, getEntityAuths(), getUserAuthData(), this.keyStore, new InitialKeyExchangeModes(this));
        initializeCredentials();
        performEsnMigration();
    }

    public static HeaderHandler createTokenStore(MslAppDependencies mslAppDependencies) {
        return new HeaderHandler(mslAppDependencies);
    }

    /**
     * MslObject.put takes the value first and the key second. The header always gets an empty
     * header object, an empty entity-header object and version 1. A data section holding the
     * encoded bytes is added only when bArr is non-null.
     */
    public final MslObject buildMessageHeader(byte[] bArr) {
        MslObject mslObject = new MslObject();
        mslObject.put(new MslObject(), headerKey);
        mslObject.put(new MslObject(), entityHeaderKey);
        mslObject.put(new Integer(1), versionKey);
        if (bArr != null) {
            MslObject mslObject2 = new MslObject();
            mslObject2.put((Object) ((DefaultMslContext) MslContextHolder.instance).encode(bArr), dataKey);
            mslObject.put(mslObject2, dataHeaderKey);
        }
        return mslObject;
    }

    /**
     * The active flag is true when cacheValue is a ReplayableValue or z is true. For example, a
     * plain CacheValue with z false gives inactive, while a ReplayableValue with z false gives
     * active. Revoked is always false; retired, trusted and verified are always true, and the
     * count is fixed at 60000.
     */
    public final MessageConfig buildRequest(byte[] bArr, String str, CacheValue cacheValue, Boolean bool, boolean z) {
        boolean replayable = cacheValue instanceof ReplayableValue;
        boolean z2 = replayable || z;
        // The formatted text is not used further.
        String.format(Locale.US, requestDebugFormat, z2, z, replayable, str);
        HeaderBuilder builder = new HeaderBuilder().setRequestData(cacheValue).setOptions(this).setPayload(bArr).setSessionId(str).setDecrypted(bool).setEncoder(this.requestConfig).setActive(z2).setRevoked(Boolean.FALSE);
        Boolean enabled = Boolean.TRUE;
        HeaderBuilder retired = builder.setRetired(enabled).setTrusted(enabled).setHandler(this.tokenStore);
        this.deviceStore.getClass();
        HeaderBuilder verified = retired.setVerified(enabled);
        this.deviceStore.getClass();
        return verified.setCount(60000).build();
    }

    /**
     * Both maps must be non-null, because addEntityAuths and addUserKeys throw
     * NullPointerException on null.
     */
    public static MslContext createMslContext(EntityAuthData entityAuthData, BaseCache mslStore, Map map, Map map2, MslSettings mslSettings, HashSet hashSet) {
        return new MslContextBuilder().setEntityAuthData(entityAuthData).setTokenCache(mslStore).addEntityAuths(map).addUserKeys(map2).setCipherAlgo(mslSettings).setKeyExchangeSchemes(hashSet).build();
    }

    /**
     * Returns without logging when there is no network connection. Otherwise it logs with the
     * error type, the session state's name and the code as a decimal string; code 42 becomes "42".
     */
    public final void reportError(int i, Throwable th) {
        if (!ConnectionUtils.isConnected(((AgentBase) this.stateMachine.handleStore.agent).context.getNetworkInfo())) {
            return;
        }
        SessionInfo sessionInfo = ((MslAppDependencies) this.deviceStore).sessionHolder.getSession().session;
        ((MslAppDependencies) this.deviceStore).sessionHolder.getSession();
        Map hashMap = new HashMap<>();
        hashMap.put(errorTypeKey, errorTypeValue);
        hashMap.put(stateKey, sessionInfo.mapper.name());
        hashMap.put(errorCodeKey, String.valueOf(i));
        this.stateMachine.logError(errorEvent, th, hashMap);
    }

    /**
     * Any positive attempt count gives one fixed sleep of one second, not one that grows with the
     * count. Zero or less returns at once. The sleep is refused on the main looper with
     * IllegalStateException, so callers must be on a background thread.
     */
    public final void delayRetry(int i) {
        if (i > 0) {
            ((MslAppDependencies) this.deviceStore).sessionHolder.getClass();
            this.deviceStore.getClass();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(mainThreadErrorMessage);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException unused) {
                // Restores the interrupt flag so the caller can still see the interruption. The
                // remaining delay is then skipped.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Copies the EC session's name and label into the EC registry and the RSA session's into the
     * RSA registry. It needs at least one of the two sessions. The final load casts mslStore to
     * ManifestCache, so it only works while the store is of that type.
     */
    public final void initializeCredentials() {
        ((MslAppDependencies) this.deviceStore).connectivity.isOnline();
        SessionState session = ((MslAppDependencies) this.deviceStore).sessionHolder.getSession();
        SessionInfo sessionFor = session.sessionFor(KeyType.EC);
        if (sessionFor != null) {
            sessionFor.lookup.name();
            EcKeyRegistry ecKeyRegistry = this.cache;
            String name = sessionFor.lookup.name();
            String str = sessionFor.label;
            // The EC store happens while holding the registry's own lock, so it cannot interleave
            // with other code that synchronizes on the same registry.
            synchronized (ecKeyRegistry) {
                ecKeyRegistry.storeKey(name, str, true);
            }
        }
        SessionInfo sessionFor2 = session.sessionFor(KeyType.RSA);
        if (sessionFor2 != null) {
            sessionFor2.lookup.name();
            this.userIdStore.storeKey(sessionFor2.lookup.name(), sessionFor2.label);
        }
        if (sessionFor == null && sessionFor2 == null) {
            // Thrown when neither an EC nor an RSA session exists. Any key stored above stays
            // stored, and the store is not loaded.
            throw new IllegalArgumentException(noSessionMessage);
        }
        ((ManifestCache) this.mslStore).load(this.mslContext);
    }

    /**
     * After flush and reset, entries, pending work and listeners are cleared and listeners are
     * notified, all while holding the store's lock. Other code synchronized on the store therefore
     * never sees a half-cleared state.
     */
    public final void clearCaches() {
        this.mslStore.flush();
        this.mslStore.reset();
        BaseCache baseCache = this.mslStore;
        synchronized (baseCache) {
            baseCache.entries.clear();
            baseCache.pending.clear();
            baseCache.listeners.clear();
            baseCache.notifyCleared();
        }
        this.stateMachine.getClass();
    }

    /**
     * Does nothing when connectivity reports offline. When online, it prepares the store, runs
     * cleanup and reads a saved identifier from preferences. Only when that identifier is
     * non-blank and both a master token and a matching user id token are found does it record
     * pending key-exchange data. The failure branch checks the network again through
     * ConnectionUtils, which is a different source than the first online check.
     */
    public final void performEsnMigration() throws EsnMigrationFailedNoNetworkException {
        if (((MslAppDependencies) this.deviceStore).connectivity.isOnline()) {
            try {
                // Keeps the checked exceptions below catchable.
                if (false) {
                    throw (MslEntityAuthException) null;
                }
                if (false) {
                    throw (KeyRequestFailedException) null;
                }
                this.mslStore.prepare();
                MslCleaner.forSession(this).cleanup();
                BaseCache baseCache = this.mslStore;
                String string = PreferenceUtils.getString(baseCache.platform.context, storedEsnKey, null);
                if (!StringUtils.isBlank(string)) {
                    MasterToken findMasterToken = baseCache.getMasterToken();
                    MslEntity findEntity = baseCache.getUserIdTokenById(string);
                    if (findMasterToken != null && findEntity != null) {
                        baseCache.pendingData = new KeyExchangeData(string, findMasterToken, findEntity);
                    }
                }
                this.stateMachine.logError(migrationSuccessEvent, null, null);
            } catch (EsnMigrationFailedException | MslEntityAuthException | MslCryptoException | KeyRequestFailedException unused) {
                // Without a connection, the current esn is saved to preferences and the no-network
                // exception is thrown to the caller. With a connection, the caches are cleared and
                // the failure is only logged, not rethrown.
                if (!ConnectionUtils.isConnected(((AgentBase) this.stateMachine.handleStore.agent).context.getNetworkInfo())) {
                    AndroidMslContext platformContext = this.stateMachine;
                    String esn = ((MslAppDependencies) this.deviceStore).connectivity.getState().esn;
                    Context context = platformContext.context;
                    UUID uuid = ClientIdentity.clientId;
                    PreferenceUtils.putString(context, esnPreferenceKey, esn);
                    this.stateMachine.logError(noNetworkEvent, null, null);
                    throw new EsnMigrationFailedNoNetworkException();
                }
                clearCaches();
                this.stateMachine.logError(migrationFailedEvent, null, null);
            }
        }
    }

    /**
     * mslStore is assigned before the rebuild. If getEntityAuthData throws, the field already
     * holds the new store while mslContext still refers to the old one.
     */
    public final void setMslStore(BaseCache baseCache) throws MslCryptoException {
        this.mslStore = baseCache;
        this.mslContext = createMslContext(getEntityAuthData(), this.mslStore, getEntityAuths(), getUserAuthData(), this.keyStore, new InitialKeyExchangeModes(this));
    }

    /**
     * Reads the singleton under the MslManager class lock but calls getEnvelope after releasing
     * it. MslManager.instance must already be set, or this throws NullPointerException.
     */
    public final TokenEnvelope getDeviceIdentity() {
        this.stateMachine.getClass();
        DrmSessionBase session;
        synchronized (MslManager.class) {
            session = MslManager.instance;
        }
        return session.getEnvelope();
    }

    public final MslDependencies getEntityStore() {
        return this.deviceStore;
    }

    public final AndroidMslContext getStateMachine() {
        return this.stateMachine;
    }

    public abstract URL buildUrl(Object obj, String str);

    public abstract EntityAuthData getEntityAuthData() throws MslCryptoException;

    public abstract HashMap getUserAuthData();

    public abstract HashMap getEntityAuths();

    /**
     * Reassigns every static text from StringDecoder. Passing true only repeats the same
     * assignments.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        migrationSuccessEvent = StringDecoder.decode("");
        headerKey = StringDecoder.decode("");
        dataHeaderKey = StringDecoder.decode("");
        storedEsnKey = StringDecoder.decode("");
        errorTypeValue = StringDecoder.decode("");
        noSessionMessage = StringDecoder.decode("");
        migrationFailedEvent = StringDecoder.decode("");
        versionKey = StringDecoder.decode("");
        entityHeaderKey = StringDecoder.decode("");
        mainThreadErrorMessage = StringDecoder.decode("");
        stateKey = StringDecoder.decode("");
        errorCodeKey = StringDecoder.decode("");
        dataKey = StringDecoder.decode("");
        errorTypeKey = StringDecoder.decode("");
        noNetworkEvent = StringDecoder.decode("");
        errorEvent = StringDecoder.decode("");
        esnPreferenceKey = StringDecoder.decode("");
        requestDebugFormat = StringDecoder.decode("");
    }

}
