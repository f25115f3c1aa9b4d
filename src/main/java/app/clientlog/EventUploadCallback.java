/*
 * Receives a cached entry's bytes from the disk cache and turns them into an upload request. The
 * bytes are stamped with the current time and sent with an UploadCallback that settles the entry
 * later. The entry stays on disk only if the request is enqueued; empty data or any failure while
 * building or sending it schedules the entry's deletion.
 */
package app.clientlog;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import agent.NetflixAgent;
import app.cache.ReadCallback;

class EventUploadCallback implements ReadCallback {
    static String logTag;
    static String sendTag;
    static String profileMissingMessage;
    static String emptyResponseMessage;
    static String sentMessage;
    static String requestMessage;
    static String failureMessage;
    final String entryId;
    final EventCache cache;

    static {
        ConnectionTracker.mixer = 7324;
        initStrings(false);
    }

    @Override
    public void deliver(String key, String profileGuid, byte[] data, long time) {
        // Null or empty data falls through to the delete at the end.
        if (data == null || data.length < 1) {
            Log.error(logTag, emptyResponseMessage);
        } else {
            try {
                String stampedJson = EventCache.stampJson(this.cache, data);
                EventCache eventCache = this.cache;
                String id = this.entryId;
                UploadCallback uploadCallback = new UploadCallback(eventCache, stampedJson);
                CachedEventSender sender = (CachedEventSender) eventCache;
                Log.debug(sendTag, requestMessage);
                // A profile id missing from the stored entry is replaced with the current profile.
                if (profileGuid == null) {
                    Log.debug(sendTag, profileMissingMessage);
                    profileGuid = sender.userAgent.getCurrentProfileGuid();
                }
                NetflixDataRequest request = sender.volleyLogger.createRequest(sender.context, profileGuid, id, stampedJson, null, uploadCallback);
                ((NetflixAgent) sender.dataService).enqueueRequest(request);
                Log.debug(sendTag, sentMessage);
                // Returning skips the delete; the entry now waits for the result in
                // UploadCallback.
                return;
            } catch (Throwable th) {
                Object[] args = {th};
                Log.warnWithArgs(logTag, failureMessage, args);
            }
        }
        this.cache.scheduleDelete(this.entryId);
    }

    public EventUploadCallback(EventCache eventCache, String entryId) {
        this.cache = eventCache;
        this.entryId = entryId;
    }

    public static void initStrings(boolean familyEntry) {
        if (familyEntry) initStrings(false);
        sentMessage = ConnectionTracker.decodeString("");
        requestMessage = ConnectionTracker.decodeString("");
        sendTag = ConnectionTracker.decodeString("");
        profileMissingMessage = ConnectionTracker.decodeString("");
        logTag = ConnectionTracker.decodeString("");
        failureMessage = ConnectionTracker.decodeString("");
        emptyResponseMessage = ConnectionTracker.decodeString("");
    }
}
