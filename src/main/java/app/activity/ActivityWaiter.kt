/*
 * Suspends a caller until an activity that satisfies a predicate is available. A matching current
 * activity that is not destroyed is returned at once. Otherwise a listener is added to the
 * tracker's resume targets and the coroutine waits for a matching resumed activity, up to a
 * timeout. The listener is removed in the finally block, and a timeout or other failure yields
 * null.
 */
package app.activity

import android.app.Activity
import app.network.ActivityListener
import app.network.ActivityRegistry
import app.network.ActivityTracker
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ActivityUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class ActivityWaiter(
    tracker: ActivityTracker,
    val timeoutMillis: Long,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {
    /**
     * Typed as the registry but cast back to ActivityTracker at each use, so the object passed in
     * must stay an ActivityTracker.
     */
    val host: ActivityRegistry = tracker

    /**
     * The defaults are a 5000 ms timeout and Dispatchers.Default.
     */
    constructor(tracker: ActivityTracker) : this(tracker, 5000L, Dispatchers.Default)

    private fun alwaysTrue(activity: Activity): Boolean {
        return true
    }

    /**
     * Accepts any activity, so the first current or resumed activity is returned.
     */
    suspend fun waitForActivity(): Activity? {
        return waitForActivity(::alwaysTrue)
    }

    /**
     * Returns the current activity if it matches [param]; otherwise registers a listener
     * and waits up to [timeoutMillis] for a matching activity. Returns null on failure.
     */
    suspend fun waitForActivity(param: (Activity) -> Boolean): Activity? {
        val errorPrefix = EntriesMapper.decode("")
        var activity: Activity? = null
        var listener: ActivityListener? = null
        val currentActivity: Activity? = (host as ActivityTracker).getCurrentActivity()
        if (currentActivity != null) {
            // A current activity that does not match or is destroyed falls through to the waiting
            // path.
            if (param.invoke(currentActivity) && !ActivityUtils.isActivityDestroyed(currentActivity)) {
                Log.debug(EntriesMapper.decode(""), EntriesMapper.decode("") + currentActivity.componentName)
                return currentActivity
            }
            Log.debug(EntriesMapper.decode(""), EntriesMapper.decode("") + currentActivity + EntriesMapper.decode(""))
        }
        try {
            // withTimeout throws TimeoutCancellationException, which the catch below handles, so
            // activity stays null; with the default, if no match resumes within 5 s, the call
            // returns null.
            activity = withTimeout(timeoutMillis) {
                suspendCancellableCoroutine<Activity> { continuation ->
                    val onResumeListener = object : ActivityListener {
                        override fun onActivityResumed(activity: Activity) {
                            Log.debug(
                                ActivityWaitTask.ActivityResumeListener.logTag,
                                ActivityWaitTask.ActivityResumeListener.matchLogPrefix + activity.componentName
                            )
                            // Activities that do not match are only logged and the listener stays
                            // registered, so waiting goes on until a match or the timeout.
                            if (param.invoke(activity)) {
                                Log.debug(
                                    ActivityWaitTask.ActivityResumeListener.logTag,
                                    ActivityWaitTask.ActivityResumeListener.acceptLogPrefix + activity.componentName
                                )
                                continuation.resume(activity)
                            }
                        }
                    }
                    // Kept outside the lambda so the finally block can unregister it after
                    // success, timeout or cancellation.
                    listener = onResumeListener
                    (host as ActivityTracker).resumeTargets.add(onResumeListener)
                    Log.debug(ActivityWaitTask.logTag, ActivityWaitTask.logMessage)
                }
            }
        } catch (exception: Exception) {
            Log.error(EntriesMapper.decode(""), errorPrefix + exception.message)
        } finally {
            // Null only if the failure happened before the listener was created.
            listener?.let { registered ->
                (host as ActivityTracker).resumeTargets.remove(registered)
            }
            Log.debug(EntriesMapper.decode(""), EntriesMapper.decode(""))
        }
        return activity
    }

    companion object {
        /**
         * A predicate that callers can pass in to reject SdkBaseActivity and its subclasses.
         */
        val isNotSdkActivity: (Activity) -> Boolean = { activity -> activity !is SdkBaseActivity }
    }
}
