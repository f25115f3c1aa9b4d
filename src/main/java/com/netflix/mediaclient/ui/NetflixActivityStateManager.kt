/*
 * Tracks Netflix activities by name. Create and start record a weak reference, start and stop move
 * the name in and out of the started set, and an explicit finish forgets the name. When a
 * non-Netflix activity starts, every recorded activity not in the started set is dropped from
 * tracking and finished. Each name holds one slot, so a newer instance replaces an older one.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps which Netflix activities are alive and which of them are started. When an activity that is
 * not a Netflix one (the game's) comes to the front, the Netflix activities left stopped behind it
 * are finished, so that the flows waiting on their results end.
 */
object NetflixActivityStateManager {
    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        ExternalLinkActivity,
        MenuActivity,
        AchievementsActivity,
        ProfilesGateActivity,
        IdentityActivity,
        GdpActivity,
    }

    /**
     * Weak references let destroyed activities be collected, and a cleared reference is skipped
     * when finishing.
     */
    private val created = LinkedHashMap<NetflixActivityName, WeakReference<NetflixActivity>>()
    private val started = HashSet<NetflixActivityName>()

    @Synchronized
    fun onNetflixActivityCreate(activity: NetflixActivity) {
        created[activity.netflixActivityName] = WeakReference(activity)
    }

    @Synchronized
    fun onNetflixActivityStart(activity: NetflixActivity) {
        created[activity.netflixActivityName] = WeakReference(activity)
        started.add(activity.netflixActivityName)
    }

    @Synchronized
    fun onNetflixActivityStop(activity: NetflixActivity) {
        started.remove(activity.netflixActivityName)
    }

    @Synchronized
    fun onNetflixActivityExplicitFinish(name: NetflixActivityName) {
        created.remove(name)
        started.remove(name)
    }

    /** Any activity of the app started: a non-Netflix one finishes the Netflix activities it left stopped. */
    fun onAnyActivityStart(activity: Activity) {
        if (activity is NetflixActivity) {
            return
        }
        val leftBehind = synchronized(this) {
            // Example: MenuActivity started and IdentityActivity stopped means only
            // IdentityActivity is removed and finished, while MenuActivity stays tracked.
            created.filterKeys { it !in started }.values.mapNotNull { it.get() }
                .also { created.keys.removeAll { it !in started } }
        }
        // finish is called outside the lock. Activities already finishing or destroyed are
        // skipped.
        leftBehind.filter { !it.isFinishing && !it.isDestroyed }.forEach { it.finish() }
    }
}
