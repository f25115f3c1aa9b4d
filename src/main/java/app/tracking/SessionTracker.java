/*
 * Tracks which app views each Android activity has shown and starts a logging session for each
 * one. trackView gives an activity it has not seen before the next index in activityIndices,
 * creates an empty list under that index in viewStacks, remembers it as the last activity, then
 * hands off to logView. logView picks the target activity, builds a ViewEvent stamped with the
 * current time, sets its session id from logSessionStart and appends it. The log labels come from
 * decodeString, called by the static initializer. Both tracking methods hold the tracker's lock,
 * so index assignment and list appends do not interleave.
 */
package app.tracking;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import android.app.Activity;
import android.util.SparseArray;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

public final class SessionTracker implements Strings, app.nav.AchievementDao {
    /** The log tag this tracker writes under. */
    public static final TrackingLog.LogTagSource log = TrackingLog.tagSource;
    /** Each activity's index into {@link #viewStacks}. */
    public final Map<Activity, Integer> activityIndices = new WeakHashMap<>();
    /** The views each activity has shown, oldest first. */
    public final SparseArray<LinkedList<ViewEvent>> viewStacks = new SparseArray<>();
    /**
     * Index for the next new activity; it only counts up, so each activity gets its own slot in
     * viewStacks.
     */
    private int nextIndex;
    /**
     * Used by logView when its activity argument is null; set on every trackView call.
     */
    private Activity lastActivity;

    static String infoLabel;
    public static char[] keyTable;
    public static int keySeed;
    static String viewMissingMessage;
    static String viewLabel;
    static String nullFallback;
    static String idLabel;

    static {
        // Set before initStrings, since decodeString reads keySeed while it builds keyTable.
        keySeed = 2669;
        initStrings(false);
    }

    /**
     * With true it first runs itself with false and then repeats the same assignments; the inner
     * call passes false, so it recurses only once.
     */
    public static void initStrings(boolean bl) {
        if (bl) {
            SessionTracker.initStrings(false);
        }
        SessionTracker.infoLabel = SessionTracker.decodeString("");
        SessionTracker.nullFallback = SessionTracker.decodeString("");
        SessionTracker.viewMissingMessage = SessionTracker.decodeString("");
        SessionTracker.idLabel = SessionTracker.decodeString("");
        SessionTracker.viewLabel = SessionTracker.decodeString("");
    }

    // Builds the key table once, then XORs each character of the input with it.
    public static String decodeString(String string) {
        int n;
        if (keyTable == null) {
            keyTable = new char[32767];
            n = 3;
            int n2 = 0;
            while (n2 < 32767) {
                n = (n + (n ^ n2) + 102) % 63;
                keyTable[n2] = (char) n;
                ++n2;
                if ((keySeed ^ 0xA6D) != 0) {
                    while (true) {
                        int seed = keySeed;
                        int n3 = seed + 39;
                        if (n3 == 34) {
                            break;
                        }
                        if (n3 != 148) {
                            continue;
                        }
                        SessionTracker.keySeed = (seed + seed) % 12 + seed;
                    }
                    while (true) {
                        SessionTracker.keySeed = keySeed >> 89;
                    }
                }
            }
        }
        char[] cArray = new char[string.length()];
        n = 0;
        char[] cArray2 = string.toCharArray();
        while (n < string.length()) {
            cArray[n] = (char)(cArray[n] + (cArray2[n] ^ keyTable[n]));
            n++;
        }
        return new String(cArray);
    }

    /**
     * Returns the id from Logger.startSession, or -1 when the logger is disabled, the view is
     * null, or startSession returns null.
     */
    public final long logSessionStart(AppView appView, TrackingInfo trackingInfo) {
        long l;
        if (!Logger.INSTANCE.isDisabled() && appView != null) {
            l = -1;
            Long l2 = Logger.INSTANCE.startSession(new NavigationLevel(appView, trackingInfo));
            if (l2 != null) {
                l = l2;
            }
            String message = viewLabel + appView + idLabel + l + infoLabel + trackingInfo;
            Log.debug(TrackingLog.tagSource.getLogTag(), message == null ? nullFallback : message);
        } else {
            l = -1;
            // An error is logged only for a null view, not when the logger is merely disabled.
            if (appView == null) {
                Log.error(TrackingLog.tagSource.getLogTag(), viewMissingMessage);
            }
        }
        return l;
    }

    /** Records that [activity] shows [view] and opens its navigation session. */
    public final synchronized void trackView(Activity activity, AppView view, TrackingInfo trackingInfo) {
        if (!activityIndices.containsKey(activity)) {
            int index = nextIndex++;
            activityIndices.put(activity, index);
            viewStacks.put(index, new LinkedList<>());
        }
        lastActivity = activity;
        logView(view, activity, trackingInfo);
    }

    /** Pushes [view] on the stack of [activity] (the last tracked one when null) with a new session. */
    public final synchronized void logView(AppView view, Activity activity, TrackingInfo trackingInfo) {
        Activity target = activity != null ? activity : lastActivity;
        // Null when the activity never went through trackView, or when there is no last activity;
        // then nothing is recorded.
        Integer index = target != null ? activityIndices.get(target) : null;
        if (index == null || view == null) {
            return;
        }
        ViewEvent event = new ViewEvent(view, System.currentTimeMillis(), trackingInfo);
        // The event is still appended when the session id is -1.
        event.setSessionId(logSessionStart(view, trackingInfo));
        viewStacks.get(index).add(event);
    }
}
