/*
 * Starts client logging: doInit builds one CachedEventSender with a disk cache and a single-thread
 * scheduled executor, hands it to the Logger, queues one upload at once and then schedules
 * flushIfNeeded. Both flush methods make the Logger flush first and then queue the sender's flush
 * task on that executor, so uploads run one at a time in queue order. release detaches the sender
 * from the Logger and stops its executor and looper.
 */
package app.clientlog;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import app.cache.DiskCache;
import app.net.NetConfig;
import app.network.StatusConstants;
import app.platform.agents.AgentBase;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Dispatchers;

/**
 * The logging agent: on start it hands the client logger its sender, so that every envelope the logger flushes is
 * cached on disk and uploaded, uploads what earlier runs left in the cache, and then flushes at the configured interval.
 */
public final class LogFlusher extends AgentBase implements LoggingAgent {
    static String logTag;
    static String startMessage;
    static String skipMessage;
    static String cacheDirName;
    static String name;
    public final ClientPlatform platform;
    /**
     * Built from one minute in milliseconds (60000) and 5.
     */
    public final NetConfig config = new NetConfig(TimeUnit.MINUTES.toMillis(1L), 5);
    /** Flushes since the last successful upload; an upload resets it. */
    public final AtomicInteger retryCount = new AtomicInteger();
    /**
     * Volatile because doInit writes it while the scheduled check reads it on the executor's
     * thread; it is null before doInit, and both flush methods then do nothing.
     */
    public volatile CachedEventSender sender;

    static {
        ConnectionTracker.mixer = 7324;
        initStrings(false);
    }

    public LogFlusher(PlatformClientContext context, ClientPlatform platform, List<?> dependencies) {
        super(context, dependencies, Dispatchers.getMain());
        this.platform = platform;
    }

    @Override
    public String getAgentName() {
        return name;
    }

    @Override
    protected void doInit() {
        Log.debug(logTag, startMessage);
        CachedEventSender eventSender = new CachedEventSender(getAndroidContext(), getAgentRegistry());
        // Store and executor are set before the sender is published, so neither the Logger nor a
        // flush call can reach a sender that lacks them.
        eventSender.store = new DiskCache(new File(getAndroidContext().getCacheDir(), cacheDirName));
        eventSender.executor = Executors.newSingleThreadScheduledExecutor();
        this.sender = eventSender;
        Logger.INSTANCE.setEventSender(eventSender);
        eventSender.executor.execute(eventSender.flushTask);
        eventSender.executor.scheduleWithFixedDelay(this::flushIfNeeded, config.flushIntervalMs,
                config.flushIntervalMs, TimeUnit.MILLISECONDS);
        initCompleted(StatusConstants.OK);
    }

    /** Sends what the logger holds; uploads the cache again unless too many flushes in a row went without an upload. */
    public void flushIfNeeded() {
        CachedEventSender eventSender = this.sender;
        if (eventSender == null) {
            return;
        }
        Logger.INSTANCE.flush();
        // Every call counts, whether or not it uploads. With a limit of 5, calls one to five queue
        // an upload and later calls only flush the Logger until the count is reset.
        if (this.retryCount.incrementAndGet() > this.config.maxFlushesWithoutUpload) {
            Log.debug(logTag, skipMessage);
            return;
        }
        eventSender.executor.execute(eventSender.flushTask);
    }

    @Override
    public void flushLogs() {
        CachedEventSender eventSender = this.sender;
        if (eventSender == null) {
            return;
        }
        Logger.INSTANCE.flush();
        eventSender.executor.execute(eventSender.flushTask);
    }

    @Override
    public void release() {
        CachedEventSender eventSender = this.sender;
        if (eventSender != null) {
            // Detached first so the Logger stops handing envelopes to a sender whose executor is
            // shutting down.
            Logger.INSTANCE.setEventSender(null);
            eventSender.executor.shutdown();
            eventSender.handler.getLooper().quitSafely();
        }
    }

    public static void initStrings(boolean familyEntry) {
        // With true the five fields are assigned twice, and the result is the same as with false.
        if (familyEntry) initStrings(false);
        logTag = ConnectionTracker.decodeString("");
        startMessage = ConnectionTracker.decodeString("");
        skipMessage = ConnectionTracker.decodeString("");
        cacheDirName = ConnectionTracker.decodeString("");
        name = ConnectionTracker.decodeString("");
    }
}
