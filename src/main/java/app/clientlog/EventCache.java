/*
 * Keeps logging payloads in a disk cache until they are uploaded. saveEntry writes a payload under
 * a key taken from the clock in ms. loadEntries scans the cache directory and passes what it finds
 * to processEntries, which deletes entries past an age limit and submits the rest to the executor
 * for upload through uploadEntry and EventUploadCallback. pendingIds is the shared list of ids
 * with an upload under way; it is filled before each upload and emptied by deleteEntry, or by
 * UploadCallback on failure, so a pending entry is not submitted again. Disk cache access is
 * guarded by locking the DiskCache object.
 */
package app.clientlog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.mediaclient.util.FieldAdapterY;

import app.cache.CacheEntry;
import app.cache.CacheEntry2;
import app.cache.DiskCache;
import app.cache.EntryListCallback;
import app.net.NetConfig;
import app.network.ActivityTracker;
import app.network.NoOpTaskListener;
import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;
import app.drm.session.AuthAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the sending side; CachedEventSender and the callbacks read the fields below
 * directly.
 */
public abstract class EventCache extends NoOpTaskListener {
    static String logTag;
    static String batchQueryUnused;
    static String writeErrorMessage;
    static String ageLimitSeparator;
    static String mkdirFailedPrefix;
    static String mainThreadMessage;
    static String batchSuffix;
    static String ageMessagePrefix;
    static String loadedCountMessage;
    static String timestampKey;
    static String emptyLoadMessage;
    static String errorTag;
    static String uploadPrefix;
    static String charsetName;
    static String batchMessagePrefix;
    static String missingTimestampMessage;
    static String expiredMessage;
    static String ageUnitSuffix;
    static String expiredTag;
    static String noEntriesMessage;
    static String lastSyncKey;
    static String deleteErrorMessage;
    static String duplicateMessage;
    static String checkingMessage;
    static String loadStartMessage;
    public final com.netflix.mediaclient.service.logging.client.volley.LoggingRequestFactory volleyLogger;
    public ScheduledExecutorService executor;
    public final LoggingAgent managerHolder;
    /**
     * Ids whose upload is pending; wrapped as a synchronized list in the constructor.
     */
    public final List pendingIds;
    /**
     * Time in ms of the last processEntries pass that had entries, mirrored in preferences under
     * lastSyncKey and guarded by this object's lock.
     */
    public long lastSyncTime;
    public DiskCache store;
    public final UserAgent userAgent;
    public final ActivityTracker batchHolder;
    /**
     * Rescans the disk cache by running loadEntries on whichever thread executes it.
     */
    public final Runnable flushTask;
    public final Context context;

    static {
        initStrings(false);
    }

    /**
     * Decodes the stored bytes as JSON in charsetName and overwrites the timestamp field with the
     * current time in ms, so the uploaded copy carries the time of this upload. An object without
     * that field is logged and rejected with IllegalStateException, which EventUploadCallback
     * catches and turns into a delete.
     */
    public static String stampJson(EventCache eventCache, byte[] bytes) throws UnsupportedEncodingException, JSONException {
        String str = new String(bytes, charsetName);
        JSONObject json = new JSONObject(str);
        if (json.has(timestampKey)) {
            json.put(timestampKey, System.currentTimeMillis());
            return json.toString();
        }
        Log.error(logTag, missingTimestampMessage);
        throw new IllegalStateException(missingTimestampMessage);
    }

    /**
     * Asks the store for the entry's bytes; EventUploadCallback then either sends them or
     * schedules the entry's deletion.
     */
    public final void uploadEntry(String entryId) {
        if (Log.enabled) {
            String prefix = uploadPrefix;
            String valueOf = String.valueOf(entryId);
            Log.debug(logTag, prefix.concat(valueOf));
        }
        this.store.get(entryId, new EventUploadCallback(this, entryId));
    }

    /**
     * Stores the payload's bytes for the current profile under a key made from the clock, e.g. a
     * reading of 12345 ms gives key "12345"; two saves in the same millisecond pass the same key.
     * Returns the key that put returns, or null after logging any failure, including an
     * unsupported charset.
     */
    public final String saveEntry(String payload) {
        try {
            String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
            DiskCache diskCache = this.store;
            String key = String.valueOf(System.currentTimeMillis());
            byte[] bytes = payload.getBytes(charsetName);
            String savedKey;
            // put takes the same DiskCache lock as loadEntries, so a save cannot interleave with a
            // directory scan.
            synchronized (diskCache) {
                savedKey = diskCache.put(key, bytes, currentProfileGuid);
            }
            return savedKey;
        } catch (Throwable th) {
            Object[] args = {th};
            Log.warnWithArgs(logTag, writeErrorMessage, args);
            return null;
        }
    }

    /**
     * The scan, and the callback that processes its result, both run while holding the DiskCache
     * lock; uploads and deletes are only submitted to the executor, not run inline.
     */
    public final void loadEntries() {
        Log.debug(logTag, loadStartMessage);
        EntryListCallback callback = entries -> {
            if (entries != null && entries.length > 0) {
                processEntries(entries);
            } else {
                Log.debug(logTag, emptyLoadMessage);
            }
        };
        DiskCache diskCache = this.store;
        synchronized (diskCache) {
            // A missing directory is created for later saves and reported as having no entries; a
            // failed mkdirs is logged and also reported as no entries.
            if (!diskCache.directory.exists()) {
                if (!diskCache.directory.mkdirs()) {
                    String tag = errorTag;
                    StringBuilder sb = new StringBuilder();
                    sb.append(mkdirFailedPrefix);
                    sb.append(diskCache.directory.getAbsolutePath());
                    Log.error(tag, sb.toString());
                }
                callback.onEntries(null);
            } else {
                // totalSize is zeroed before the rescan; the count and total logged below are read
                // after scanDirectory returns.
                diskCache.totalSize = 0L;
                diskCache.scanDirectory(diskCache.directory);
                if (Log.enabled) {
                    Log.debugFormat(errorTag, loadedCountMessage, Integer.valueOf(diskCache.entries.size()), Long.valueOf(diskCache.totalSize));
                }
                Collection values = diskCache.entries.values();
                callback.onEntries((CacheEntry[]) values.toArray(new CacheEntry[values.size()]));
            }
        }
    }

    /**
     * Null or empty input returns early without updating lastSyncTime.
     */
    public final void processEntries(CacheEntry[] entries) {
        if (entries == null || entries.length < 1) {
            Log.debug(logTag, noEntriesMessage);
            return;
        }
        if (Log.enabled) {
            String message = new StringBuilder(batchMessagePrefix).append(entries.length).append(batchSuffix).toString();
            Log.debug(logTag, message);
        }
        // entries older than 72 hours are deleted instead of uploaded
        long maxAge = 72 * 3600000L;
        int count = entries.length;
        for (int index = 0; index < count; index++) {
            CacheEntry2 entry = (CacheEntry2) entries[index];
            String name = entry.name;
            Log.debug(logTag, checkingMessage);
            // An id already pending is skipped. This covers files saved by sendEnvelope whose
            // request is still in flight, and entries submitted by an earlier pass.
            if (this.pendingIds.contains(name)) {
                Object[] args = {name};
                Log.warnFormat(logTag, duplicateMessage, args);
            } else {
                int ignored = FieldAdapterY.value;
                long lastModified = entry.lastModified;
                // maxAge is 72 x 3,600,000 = 259,200,000 ms and the test is inclusive: an entry
                // modified at T is deleted from T + 259,200,000 on. The logged age is in whole
                // hours by integer division, so an entry 80.5 hours old logs 80 against a limit of
                // 72.
                if (System.currentTimeMillis() >= lastModified + maxAge) {
                    if (Log.enabled) {
                        String tag = expiredTag;
                        String prefix = ageMessagePrefix;
                        long hourMillis = 3600000L;
                        StringBuilder sb = new StringBuilder();
                        sb.append(prefix);
                        sb.append((System.currentTimeMillis() - entry.lastModified) / hourMillis);
                        sb.append(ageLimitSeparator);
                        sb.append(maxAge / hourMillis);
                        sb.append(ageUnitSuffix);
                        Log.debug(tag, sb.toString());
                    }
                    Object[] args = {name};
                    Log.warnFormat(logTag, expiredMessage, args);
                    scheduleDelete(name);
                } else {
                    // The id is added before the upload is submitted, so a pass running at the
                    // same time already sees it as pending.
                    this.pendingIds.add(name);
                    this.executor.execute(() -> uploadEntry(name));
                }
            }
        }
        // Recorded even when every entry was skipped or expired.
        synchronized (this) {
            this.lastSyncTime = System.currentTimeMillis();
            PreferenceUtils.putLong(this.context, lastSyncKey, this.lastSyncTime);
        }
    }

    /**
     * Runs on the executor through scheduleDelete; on the main thread it throws
     * IllegalStateException. The id and the stored file are removed in one try, so a store failure
     * is only logged.
     */
    public final void deleteEntry(String entryId) {
        Handler mainHandler = ThreadUtils.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        try {
            this.pendingIds.remove(entryId);
            this.store.remove(entryId);
        } catch (Throwable th) {
            Object[] args = {th};
            Log.warnWithArgs(logTag, deleteErrorMessage, args);
        }
    }

    /**
     * managerHolder is typed as LoggingAgent but must be a LogFlusher here, or the cast throws
     * ClassCastException.
     */
    public final NetConfig getConfig() {
        return ((LogFlusher) this.managerHolder).config;
    }

    /**
     * Sets each static string field of this class through ConnectionTracker.decodeString; true
     * repeats the assignments after a false pass.
     */
    public static void initStrings(boolean familyEntry) {
        if (familyEntry) initStrings(false);
        expiredTag = ConnectionTracker.decodeString("");
        ageMessagePrefix = ConnectionTracker.decodeString("");
        ageLimitSeparator = ConnectionTracker.decodeString("");
        ageUnitSuffix = ConnectionTracker.decodeString("");
        noEntriesMessage = ConnectionTracker.decodeString("");
        logTag = ConnectionTracker.decodeString("");
        writeErrorMessage = ConnectionTracker.decodeString("");
        loadStartMessage = ConnectionTracker.decodeString("");
        errorTag = ConnectionTracker.decodeString("");
        missingTimestampMessage = ConnectionTracker.decodeString("");
        emptyLoadMessage = ConnectionTracker.decodeString("");
        timestampKey = ConnectionTracker.decodeString("");
        batchSuffix = ConnectionTracker.decodeString("");
        expiredMessage = ConnectionTracker.decodeString("");
        deleteErrorMessage = ConnectionTracker.decodeString("");
        mkdirFailedPrefix = ConnectionTracker.decodeString("");
        batchMessagePrefix = ConnectionTracker.decodeString("");
        mainThreadMessage = ConnectionTracker.decodeString("");
        checkingMessage = ConnectionTracker.decodeString("");
        lastSyncKey = ConnectionTracker.decodeString("");
        loadedCountMessage = ConnectionTracker.decodeString("");
        uploadPrefix = ConnectionTracker.decodeString("");
        charsetName = ConnectionTracker.decodeString("");
        duplicateMessage = ConnectionTracker.decodeString("");
    }

    /**
     * Null or blank ids, such as the null returned by a failed saveEntry, are ignored; otherwise
     * deleteEntry runs on the executor rather than on the caller's thread.
     */
    public final void scheduleDelete(String entryId) {
        if (StringUtils.isBlank(entryId)) {
            return;
        }
        this.executor.execute(() -> deleteEntry(entryId));
    }

    /**
     * pendingIds is synchronized because the handler thread, executor tasks and upload callbacks
     * all change it. lastSyncTime is restored from preferences, 0 if never saved; lastSyncKey is
     * already set by the class initializer.
     */
    public EventCache(Context context, AgentProvider agentProvider) {
        this.pendingIds = Collections.synchronizedList(new ArrayList());
        this.flushTask = () -> loadEntries();
        this.managerHolder = (LoggingAgent) ((AgentRegistry) agentProvider).getAgent(LoggingAgent.class);
        this.userAgent = (UserAgent) ((AgentRegistry) agentProvider).getAgent(UserAgent.class);
        this.context = context;
        this.volleyLogger = new com.netflix.mediaclient.service.logging.client.volley.LoggingRequestFactory((AuthAgent) ((AgentRegistry) agentProvider).getAgent(AuthAgent.class), this.userAgent);
        this.lastSyncTime = PreferenceUtils.getLong(context, lastSyncKey, 0L);
        this.batchHolder = ((AgentRegistry) agentProvider).getActivityTracker();
    }
}
