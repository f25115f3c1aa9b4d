/*
 * Settles an upload's cached entry. On success it resets the flusher's retry counter and schedules
 * the entry for deletion. On failure it only releases the id from pendingIds, so the file stays on
 * disk for a later loadEntries pass.
 */
package app.clientlog;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;
import app.upload.UploadListener;

public class UploadCallback implements UploadListener {
    static String logTag;
    static String removeDoneMessage;
    static String successPrefix;
    static String removingMessage;
    static String failurePrefix;
    final EventCache cache;

    static {
        ConnectionTracker.mixer = 7324;
        initStrings(false);
    }

    @Override
    public void onSuccess(String entryId) {
        if (Log.enabled) {
            String prefix = successPrefix;
            String valueOf = String.valueOf(entryId);
            Log.debug(logTag, prefix.concat(valueOf));
        }
        ((LogFlusher) this.cache.managerHolder).retryCount.set(0);
        this.cache.scheduleDelete(entryId);
    }

    @Override
    public void onFailure(String entryId) {
        if (Log.enabled) {
            Log.error(logTag, failurePrefix.concat(String.valueOf(entryId)));
        }
        // A null or blank id, as sent after a failed save, has nothing to release.
        if (StringUtils.isBlank(entryId)) {
            return;
        }
        Log.debug(logTag, removingMessage);
        // The file is kept, so the next processEntries pass uploads it again unless it has passed
        // the 72-hour limit.
        this.cache.pendingIds.remove(entryId);
        Log.debug(logTag, removeDoneMessage);
    }

    public UploadCallback(EventCache eventCache, String payload) {
        this.cache = eventCache;
    }

    public static void initStrings(boolean familyEntry) {
        if (familyEntry) initStrings(false);
        successPrefix = ConnectionTracker.decodeString("");
        failurePrefix = ConnectionTracker.decodeString("");
        logTag = ConnectionTracker.decodeString("");
        removingMessage = ConnectionTracker.decodeString("");
        removeDoneMessage = ConnectionTracker.decodeString("");
    }
}
