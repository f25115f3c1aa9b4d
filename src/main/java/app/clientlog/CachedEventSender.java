/*
 * Queues logging envelopes for upload. enqueue and enqueueWithProfile read the current profile id
 * on the calling thread and post sendEnvelope to a private handler thread, so sends run one at a
 * time in post order and off the main thread. sendEnvelope turns the envelope into JSON and saves
 * it to the inherited disk cache. It then marks the saved id as pending and hands a request to the
 * data service, with an UploadCallback that later deletes or releases the entry. Out-of-memory
 * errors are reported as an exception event; other failures are logged and the envelope is
 * dropped.
 */
package app.clientlog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.netflix.cl.EventSender;
import com.netflix.cl.Logger;
import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.mediaclient.util.FieldAdapterY;
import agent.NetflixAgent;
import agent.ProfileAgent;
import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The static message and tag fields below are filled by initSenderStrings from the class
 * initializer, before any instance exists, so the constructor can already use threadName.
 */
public final class CachedEventSender extends EventCache implements EventSender {
    static String errorSource;
    static String dumpMessage;
    static String enqueueMessage;
    static String sendTag;
    static String profileMissingMessage;
    static String sendMainThreadMessage;
    static String sentEnvelopeMessage;
    static String headerKey;
    static String fallbackMessage;
    static String sentMessage;
    static String requestMessage;
    static String reportErrorTag;
    static String sendingMessage;
    static String threadName;
    static String sendErrorMessage;
    static String outOfMemoryMessage;
    /**
     * Bound to the looper of the thread started in the constructor; each posted send runs there,
     * in the order it was posted.
     */
    public final Handler handler;
    public final EventLogConfig loggerConfig;
    public final ConnectionTracker lockHelper;
    /**
     * Fetched from the registry as a profile agent, then cast to the request-queueing agent type
     * each time a request is enqueued.
     */
    public final ProfileAgent dataService;

    static {
        initSenderStrings(false);
    }

    /**
     * The profile id is read when the call is made, not when the post runs, so a later profile
     * switch does not change it; a null id is re-read in sendEnvelope. No extra headers are sent.
     */
    public final void enqueue(LoggingEnvelope loggingEnvelope) {
        String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
        if (Log.enabled) {
            Log.debugFormat(sendTag, enqueueMessage, Integer.valueOf(loggingEnvelope.getNumberOfEvents()), currentProfileGuid);
        }
        final Handler handler = this.handler;
        final String profileGuid = currentProfileGuid;
        final LoggingEnvelope envelope = loggingEnvelope;
        handler.post(() -> {
            sendEnvelope(envelope, profileGuid, null);
        });
    }

    /**
     * Like enqueue, but a non-blank headerValue becomes a one-entry header map under headerKey; a
     * null or blank value sends no header map at all.
     */
    public final void enqueueWithProfile(LoggingEnvelope loggingEnvelope, String headerValue) {
        String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
        if (Log.enabled) {
            Object[] args = {Integer.valueOf(loggingEnvelope.getNumberOfEvents()), currentProfileGuid};
            Log.debugFormat(sendTag, enqueueMessage, args);
        }
        HashMap hashMap = StringUtils.isBlank(headerValue) ? null : new HashMap();
        if (hashMap != null) {
            hashMap.put(headerKey, headerValue);
        }
        Handler handler = this.handler;
        String finalProfileGuid = currentProfileGuid;
        LoggingEnvelope finalLoggingEnvelope = loggingEnvelope;
        handler.post(() -> {
            sendEnvelope(finalLoggingEnvelope, finalProfileGuid, hashMap);
        });
    }

    /**
     * Must run on the handler thread: on the main thread it throws IllegalStateException before
     * anything is saved or sent.
     */
    public final void sendEnvelope(LoggingEnvelope env, String profileId, Map<String, String> headers) {
        Handler mainHandler = ThreadUtils.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(sendMainThreadMessage);
        } else {
            if (Log.enabled) {
                Log.debugFormat(sendTag, sendingMessage, Integer.valueOf(env.getNumberOfEvents()),
                        Boolean.valueOf(!(Looper.myLooper() == Looper.getMainLooper())));
            }
            try {
                String clientJsonString;
                clientJsonString = env.toJSONObject().toString();
                if (Log.enabled) {
                    Log.verbose(sendTag, dumpMessage);
                    Log.logChunked(sendTag, clientJsonString);
                }
                // Saving comes before the request so the payload survives a failed upload. A null
                // id means the save failed; the request is still sent with a null entry id, which
                // the blank checks in UploadCallback then skip.
                String entryId = saveEntry(clientJsonString);
                if (entryId != null) {
                    // Marking the id pending keeps processEntries from submitting the same file
                    // again while this request is in flight.
                    this.pendingIds.add(entryId);
                }
                Log.debug(sendTag, sentEnvelopeMessage);
                UploadCallback callback = new UploadCallback(this, clientJsonString);
                Log.debug(sendTag, requestMessage);
                // A null id, passed when no profile was known at enqueue time, is read again here
                // from the user agent.
                if (profileId == null) {
                    Log.debug(sendTag, profileMissingMessage);
                    profileId = this.userAgent.getCurrentProfileGuid();
                }
                NetflixDataRequest request = this.volleyLogger.createRequest(this.context, profileId, entryId, clientJsonString, headers, callback);
                ((NetflixAgent) this.dataService).enqueueRequest(request);
                Log.debug(sendTag, sentMessage);
            } catch (OutOfMemoryError e) {
                Log.errorWithThrowable(sendTag, outOfMemoryMessage, e);
                int ignored = FieldAdapterY.value;
                System.gc();
                try {
                    com.netflix.cl.model.Error err = ExtCLUtils.toError(errorSource, null, e);
                    if (err != null) {
                        Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, err.toJSONObject().toString()));
                    } else {
                        // No error object could be built, so nothing is reported.
                        return;
                    }
                } catch (Throwable err) {
                    Log.errorWithThrowable(reportErrorTag, fallbackMessage, err);
                }
            } catch (Throwable err) {
                Log.errorWithThrowable(sendTag, sendErrorMessage, err);
            }
        }
    }

    /**
     * Starts a dedicated handler thread and binds handler to its looper, so all queued sends share
     * one background thread.
     */
    public CachedEventSender(Context context, AgentProvider agentProvider) {
        super(context, agentProvider);
        this.loggerConfig = new EventLogConfig();
        this.lockHelper = new ConnectionTracker();
        ConnectionTracker.updateConnectionContext(context);
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        ProfileAgent profileAgent = (ProfileAgent) ((AgentRegistry) agentProvider).getAgent(ProfileAgent.class);
        this.dataService = profileAgent;
    }

    /**
     * Assigns each static message and tag field through ConnectionTracker.decodeString. Passing
     * true runs the false pass first and then assigns them all again.
     */
    public static void initSenderStrings(boolean familyEntry) {
        if (familyEntry) initSenderStrings(false);
        sendingMessage = ConnectionTracker.decodeString("");
        sendErrorMessage = ConnectionTracker.decodeString("");
        reportErrorTag = ConnectionTracker.decodeString("");
        errorSource = ConnectionTracker.decodeString("");
        enqueueMessage = ConnectionTracker.decodeString("");
        outOfMemoryMessage = ConnectionTracker.decodeString("");
        sendTag = ConnectionTracker.decodeString("");
        fallbackMessage = ConnectionTracker.decodeString("");
        sendMainThreadMessage = ConnectionTracker.decodeString("");
        dumpMessage = ConnectionTracker.decodeString("");
        sentEnvelopeMessage = ConnectionTracker.decodeString("");
        threadName = ConnectionTracker.decodeString("");
        profileMissingMessage = ConnectionTracker.decodeString("");
        requestMessage = ConnectionTracker.decodeString("");
        sentMessage = ConnectionTracker.decodeString("");
        headerKey = ConnectionTracker.decodeString("");
    }
}
