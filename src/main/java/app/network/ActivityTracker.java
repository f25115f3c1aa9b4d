/*
 * Tracks activity lifecycle callbacks so listeners learn when the app's activities become visible
 * or hidden. onActivityStarted and onActivityStopped keep two separate measures of visibility. The
 * first is a set of started activity hash codes: when it goes from empty to non-empty,
 * TaskListener.onShown fires, and when it goes back to empty, onHidden fires. The second is a
 * counter of started SdkBaseActivity instances, whose moves across zero drive
 * UiVisibilityListener.onUiShown and onNetflixUiHidden. onActivityResumed keeps the last resumed
 * activity as a weak reference and passes it to each resume target, while resume and pause also
 * adjust their own counter. The class initializer fills the static log strings through
 * decodeString.
 */
package app.network;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui2.UiVisibilityListener;

public final class ActivityTracker extends ActivityLifecycleBase implements ActivityRegistry {

	/**
	 * Goes up on each resume and down on each pause; it starts at 1, so after two resumes and one
	 * pause it reads 2.
	 */
	public final AtomicInteger resumedCount = new AtomicInteger(1);

	/** hashcodes of started activities */
	public final HashSet startedHashes = new HashSet();
	/**
	 * Number of SdkBaseActivity starts minus stops, kept apart from startedHashes; only this count
	 * decides the UI shown and hidden callbacks.
	 */
	public final AtomicInteger startedCount = new AtomicInteger();

	/**
	 * These collections are synchronized wrappers, but their iterators still need the collection's
	 * own lock, which the resumeTargets and listeners loops take explicitly.
	 */
	public final List listeners = Collections.synchronizedList(new ArrayList());
	/**
	 * Targets told about each resume; this class only reads from it.
	 */
	public final Set resumeTargets = Collections.synchronizedSet(new HashSet());
	public final List uiListeners = Collections.synchronizedList(new ArrayList());

	/** Last resumed activity. */
	public WeakReference currentActivity;

	static String logTag;

	static String prefixResumed;
	static String prefixPaused;
	static String msgResumed;

	static String prefixStartedCount;
	static String msgStartedSkip;
	static String msgAlreadyStarted;
	static String msgStarting;
	static String msgUiShown;
	static String msgNotifyListener;
	static String msgFirstStart;
	static String msgStartedNoChange;
	static String msgStopCheck;

	static String prefixStopCount;
	static String msgStillVisible;
	static String msgUiHidden;
	static String msgStopNoChange;

	static String msgHasActivities;

	static String msgCreated;
	static String msgStoppedClass;
	public static int seed = 2253;

	static {
		initStrings(false);
	}

	public ActivityTracker(final PlatformClientContext context) {
		Log.debug(logTag, msgCreated);
		context.getContext();
	}

	/**
	 * Assigns every log string through decodeString; with flag true, it first runs the same
	 * assignments once more by recursion.
	 */
	public static void initStrings(boolean flag) {
		if (flag) { initStrings(false); }
		prefixStartedCount = decodeString("");
		msgHasActivities = decodeString("");
		prefixResumed = decodeString("");
		msgStartedNoChange = decodeString("");
		msgStillVisible = decodeString("");
		msgUiHidden = decodeString("");
		msgStopNoChange = decodeString("");
		msgResumed = decodeString("");
		msgAlreadyStarted = decodeString("");
		logTag = decodeString("");
		msgStarting = decodeString("");
		msgUiShown = decodeString("");
		msgStopCheck = decodeString("");
		msgStartedSkip = decodeString("");
		msgCreated = decodeString("");
		prefixStopCount = decodeString("");
		msgNotifyListener = decodeString("");
		msgFirstStart = decodeString("");
		prefixPaused = decodeString("");
		msgStoppedClass = decodeString("");
	}

	/**
	 * Skips a listener that equals one already in the list, so a repeated add still gives one
	 * entry and one callback per transition.
	 */
	public final void addListener(TaskListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	@Override
	public final void onActivityResumed(final Activity activity) {
		super.onActivityResumed(activity);
		this.resumedCount.incrementAndGet();
		// Replaced on every resume, so after A and then B resume, getCurrentActivity returns B
		// while B is alive.
		this.currentActivity = new WeakReference(activity);
		Log.debug(logTag, msgResumed);
		// A synchronizedSet iterator must be used under the set's lock; otherwise a concurrent add
		// can throw ConcurrentModificationException.
		synchronized (this.resumeTargets) {
			Iterator itr = this.resumeTargets.iterator();
			while (itr.hasNext()) {
				ActivityListener target = (ActivityListener) itr.next();
				// Reads back the weak reference set just above; a target is skipped when that
				// reference yields null.
				Activity current = getCurrentActivity();
				if (current != null) {
					target.onActivityResumed(current);
				}
			}
		}
		String msg = new StringBuilder(prefixResumed)
			.append(activity.getClass().getCanonicalName()).toString();
		Log.info(logTag, msg);
	}

	public final void addUiListener(UiVisibilityListener listener) {
		if (!this.uiListeners.contains(listener)) {
			this.uiListeners.add(listener);
		}
	}

	@Override
	public final void onActivityStopped(final Activity activity) {
		Log.infoFormat(logTag, msgStoppedClass, activity.getClass().getCanonicalName());
		// Only SdkBaseActivity stops move the UI counter; other activities affect just the hash
		// set below.
		if (activity instanceof SdkBaseActivity) {
			Log.debug(logTag, new StringBuilder(prefixStopCount).append(this.startedCount.get()).toString());
			this.startedCount.decrementAndGet();
			// A positive count means another SDK activity is still started; for example, two
			// started and one stopped leaves 1, so UI listeners hear nothing.
			if (this.startedCount.get() > 0) {
				Log.verbose(logTag, msgStillVisible);
				// Integrity check on seed; skipped while seed keeps its initial value
				if (seed <= 2252) {
					int value;
					do {
						value = seed;
					} while (value + 13 != 5);
					seed = value % 86 % 83 % 11;
				}
			} else {
				// Count at zero or below, as when the second of two SDK activities stops: each UI
				// listener is told the UI is hidden.
				Log.debug(logTag, msgUiHidden);
				Iterator itr = this.uiListeners.iterator();
				while (itr.hasNext()) {
					((UiVisibilityListener) itr.next()).onNetflixUiHidden();
				}
			}
		}
		// Size is taken before the removal, so onHidden fires only when the set changes from some
		// entries to none, and not on a stop that finds it already empty.
		boolean hadStarted = this.startedHashes.size() > 0;
		this.startedHashes.remove(activity.hashCode());
		if (hadStarted) {
			Log.debug(logTag, msgStopCheck);
			if (!hasStartedActivities()) {
				// Locked for the same iterator rule as resumeTargets; each listener receives this
				// tracker as the registry.
				synchronized (this.listeners) {
					Iterator itr = this.listeners.iterator();
					while (itr.hasNext()) {
						TaskListener listener = (TaskListener) itr.next();
						Log.debugFormat(logTag, msgNotifyListener, listener.getClass().getSimpleName());
						listener.onHidden(this);
					}
				}
			}
		} else {
			Log.debug(logTag, msgStopNoChange);
		}
	}

	@Override
	public final void onActivityPaused(final Activity activity) {
		super.onActivityPaused(activity);
		String message = new StringBuilder(prefixPaused)
			.append(activity.getClass().getCanonicalName())
			.toString();
		Log.info(logTag, message);
		this.resumedCount.decrementAndGet();
	}

	@Override
	public final void onActivityStarted(final Activity activity) {
		Log.infoFormat(logTag, msgStarting, activity.getClass().getCanonicalName());
		// A hash already present means a repeated start; returning here skips both counters, all
		// callbacks and the state manager call.
		if (this.startedHashes.contains(activity.hashCode())) {
			Log.infoFormat(logTag, msgAlreadyStarted, activity.getClass().getCanonicalName());
			return;
		}
		if (activity instanceof SdkBaseActivity) {
			Log.debug(logTag, new StringBuilder(prefixStartedCount).append(this.startedCount.get()).toString());
			// Sampled before the increment, so onUiShown fires only when the count moves from 0 to
			// 1.
			boolean hasStarted = this.startedCount.get() > 0;
			this.startedCount.incrementAndGet();
			if (hasStarted) {
				Log.debug(logTag, msgStartedSkip);
			} else {
				Log.debug(logTag, msgUiShown);
				Iterator itr = this.uiListeners.iterator();
				while (itr.hasNext()) {
					((UiVisibilityListener) itr.next()).onUiShown();
				}
			}
		}
		// Emptiness is checked before the add, so onShown fires only when the set goes from no
		// entries to one; after the add, hasStartedActivities returns true.
		boolean firstStart = this.startedHashes.size() <= 0;
		this.startedHashes.add(activity.hashCode());
		if (firstStart) {
			Log.debug(logTag, msgFirstStart);
			if (hasStartedActivities()) {
				synchronized (this.listeners) {
					Iterator itr = this.listeners.iterator();
					while (itr.hasNext()) {
						((TaskListener) itr.next()).onShown(this);
					}
				}
			}
		} else {
			Log.debug(logTag, msgStartedNoChange);
		}
		// Reached for every start that is not a repeated hash, whether or not it is an SDK
		// activity.
		NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
	}

	// XORs each character with a lazily built key table
	public static String decodeString(final String s) {
		// The table is built once, on the first call, and shared by later calls; each entry chains
		// from the previous key and is reduced mod 63, so entries run from 0 to 62.
		if (keyTable == null) {
			keyTable = new char[Short.MAX_VALUE];
			int key = 3;
			for (int i = 0; i < Short.MAX_VALUE; i++) {
				key = ((key + (key ^ (char) i)) + (char) 83) %
					  63;
				keyTable[i] = (char) key;
			}
		}
		// Input may be at most Short.MAX_VALUE characters, the table's length, or indexing
		// keyTable throws ArrayIndexOutOfBoundsException.
		char[] buf = new char[s.length()];
		char[] chars = s.toCharArray();
		for (int i = 0; i < s.length(); i++) {
			// Each output char is the input char XOR the table entry at the same position; buf
			// starts at zero, so += only stores that result.
			buf[i] += (char) (((char) chars[i]) ^ keyTable[i]);
		}
		return new String(buf);
	}

	public final boolean hasStartedActivities() {
		// True while any started activity hash is tracked; each call also logs the answer.
		boolean result = this.startedHashes.size() > 0;
		Log.debugFormat(logTag, msgHasActivities, Boolean.valueOf(result));
		return result;
	}

	public final Activity getCurrentActivity() {
		WeakReference ref = this.currentActivity;
		// Null before the first resume, or once the activity has been garbage collected.
		return ref != null ? (Activity) ref.get() : null;
	}

	public static char[] keyTable;
}
