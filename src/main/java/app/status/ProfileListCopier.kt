/*
 * Makes a shallow copy: the list is new but the profiles are shared, and null stays null.
 */
package app.status

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Copies a list of profiles, so that a profile list keeps its own. */
object ProfileListCopier {
    @JvmStatic
    fun copy(profiles: List<UserProfile>?): ArrayList<UserProfile>? = profiles?.let { ArrayList(it) }
}
