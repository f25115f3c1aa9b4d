/*
 * Returns the enum constant's name rather than the constant, so callers get text: state 0 or 2
 * picks its own status, and any other value, such as 5 or -1, gives local's name.
 */
package zenvadex

import com.netflix.cl.model.game.SlotStatus

/** Slot states as the logs name them. */
object ZenvaDexSettings {
    /** The status a slot [state] stands for: 0 as on the server, 2 in conflict, else local. */
    @JvmStatic
    fun describeState(state: Int): String = when (state) {
        0 -> SlotStatus.remote
        2 -> SlotStatus.conflict
        else -> SlotStatus.local
    }.name
}
