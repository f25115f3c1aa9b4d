/*
 * Keeps one RetryingCryptoContext per identity, each wrapping a Widevine session manager, and
 * reports handled errors to two crash sinks. The constructor builds a default context from
 * MslManager.getInstance() and caches it under defaultIdentity. getOrCreateCryptoContext accepts
 * only that identity: it returns the cached context, or builds one from MslManager.getInstance(1)
 * and caches it. Every log and key string is a static field that initLogTags fills from the static
 * initializer, so all of them are set before any instance exists. Lookups lock on the instance
 * because agentCache is a plain HashMap.
 */
package app.drm.session;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import agent.ProfileAgent;
import app.auth.ErrorCallback;
import app.auth.MslManager;
import app.auth.WidevineSessionManager;
import app.clientlog.CrashHandler;
import app.network.ActivityRegistry;
import app.network.ActivityTracker;
import app.session2.CryptoContextProvider;
import crash.ErrorReporterProvider;

public final class AndroidMslContext implements CryptoContextProvider {
    public final ContextHolder contextHolder;
    /**
     * Maps an identity string to its RetryingCryptoContext. In this class it is written only by
     * the constructor and inside the synchronized lookup.
     */
    public final HashMap agentCache;
    public final Context context;
    public final ErrorCallback mslStore;
    public final RetryingCryptoContext defaultCryptoContext;
    public final UserAgent userAgent;
    public final AuthStoreBase handleStore;
    public final ActivityRegistry cryptoProvider;

    static String defaultIdentity;
    static String errorLogSeparator;
    static String logTag;
    static String logPrefix;
    static String logTagA;
    static String logTagB;
    static String logTagC;
    static String logTagD;
    static String logTagE;

    static {
        initLogTags(false);
    }

    /**
     * With isAvail true the method first runs itself with false and then assigns again. Either
     * way, every field ends up holding an xorDecode result.
     */
    public static void initLogTags(boolean isAvail) {
        if (isAvail) {
            initLogTags(false);
        }
        logTagC = MslAppDependencies.xorDecode("");
        logTagB = MslAppDependencies.xorDecode("");
        logTagA = MslAppDependencies.xorDecode("");
        logPrefix = MslAppDependencies.xorDecode("");
        defaultIdentity = MslAppDependencies.xorDecode("");
        errorLogSeparator = MslAppDependencies.xorDecode("");
        logTagE = MslAppDependencies.xorDecode("");
        logTagD = MslAppDependencies.xorDecode("");
        logTag = MslAppDependencies.xorDecode("");
    }

    /**
     * Joins s, errorLogSeparator and the map's toString into one message, leaving the map out when
     * it is null. That message goes into a Throwable whose cause is throwable, and the same
     * Throwable is sent to both the error reporter and CrashHandler.
     */
    public final void logError(final String s, final Throwable throwable, final Map map) {
        final StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append(AndroidMslContext.errorLogSeparator);
        if (map != null) {
            sb.append(map);
        }
        final Throwable t = new Throwable(sb.toString(), throwable);
        ErrorReporterProvider.log().logHandledException(t);
        CrashHandler.reportException(t);
    }

    public AndroidMslContext(final Context context, final UserAgent userAgent, final ProfileAgent handler, final ErrorCallback errorCallback, final ActivityTracker activityTracker) {
        this.agentCache = new HashMap();
        this.userAgent = userAgent;
        this.context = context;
        this.mslStore = errorCallback;
        this.cryptoProvider = activityTracker;
        this.contextHolder = new ContextHolder(context);
        this.defaultCryptoContext = new RetryingCryptoContext(MslManager.getInstance());
        // Called for its check, not its value. getDefaultIdentity throws NullPointerException when
        // the manager's mediaDrm is null, so construction fails before a context without MediaDrm
        // can be cached.
        this.defaultCryptoContext.getDefaultIdentity();
        this.agentCache.put(AndroidMslContext.defaultIdentity, this.defaultCryptoContext);
        this.handleStore = new AuthStoreBase(handler);
    }

    /**
     * Returns the context for s and creates it on first use. Returns null when s is not the
     * default identity, or when no session manager is available.
     */
    public final RetryingCryptoContext getOrCreateCryptoContext(final String s) {
        synchronized (this) {
            final boolean blank = StringUtils.isBlank(s);
            final boolean notBlank = !blank;
            boolean matches = false;
            // A blank s skips the comparison, so matches stays false and the call logs an error
            // and returns null.
            if (notBlank) {
                matches = AndroidMslContext.defaultIdentity.equals(s.trim());
            }
            if (!matches) {
                final StringBuilder sb = new StringBuilder();
                sb.append(AndroidMslContext.logPrefix);
                sb.append(s);
                sb.append(AndroidMslContext.logTagD);
                Log.error(AndroidMslContext.logTag, sb.toString());
                return null;
            }
            // The cache is read with s exactly as passed, but the match above was tested on
            // s.trim() and the entry is written under defaultIdentity. So an s that matches only
            // after trimming misses here and builds a new context that replaces the stored one.
            RetryingCryptoContext retryingCryptoContext = (RetryingCryptoContext) this.agentCache.get(s);
            if (retryingCryptoContext == null) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(AndroidMslContext.logPrefix);
                sb2.append(s);
                sb2.append(AndroidMslContext.logTagB);
                Log.debug(AndroidMslContext.logTag, sb2.toString());
                // This line is reached only when matches is true, so the argument is always 1.
                final WidevineSessionManager instance = MslManager.getInstance(matches ? 1 : 0);
                if (instance != null) {
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append(AndroidMslContext.logPrefix);
                    sb3.append(s);
                    sb3.append(AndroidMslContext.logTagE);
                    Log.debug(AndroidMslContext.logTag, sb3.toString());
                    retryingCryptoContext = new RetryingCryptoContext(instance);
                    retryingCryptoContext.getDefaultIdentity();
                    this.agentCache.put(AndroidMslContext.defaultIdentity, retryingCryptoContext);
                }
                else {
                    // With no manager, the error is logged and null is returned. Nothing is
                    // cached, so the next call tries again.
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(AndroidMslContext.logPrefix);
                    sb4.append(s);
                    sb4.append(AndroidMslContext.logTagA);
                    Log.error(AndroidMslContext.logTag, sb4.toString());
                }
            }
            else {
                final StringBuilder sb5 = new StringBuilder();
                sb5.append(AndroidMslContext.logPrefix);
                sb5.append(s);
                sb5.append(AndroidMslContext.logTagC);
                Log.debug(AndroidMslContext.logTag, sb5.toString());
            }
            return retryingCryptoContext;
        }
    }

    public final RetryingCryptoContext getDefaultCryptoContext() {
        return this.defaultCryptoContext;
    }
}
