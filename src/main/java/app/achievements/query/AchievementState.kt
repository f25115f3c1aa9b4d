/*
 * Every state stores a fixed id from 1 to 6 instead of its ordinal, so reordering the constants
 * leaves stored rows readable; byId maps an id back and gives null for any other number.
 */
package app.achievements.query

/**
 * The state of an achievement for a profile, stored by [id]. Locked ones (hidden or not) can be
 * unlocked; an unlock made on the device waits as [inProgress] until the server has it; the server
 * then holds it [unlocked], and [notified] once the player has seen it ([claimed] when that was
 * only seen on the device so far).
 */
enum class AchievementState(val id: Int) {
    hidden(1),
    locked(2),
    inProgress(3),
    unlocked(4),
    claimed(5),
    notified(6);

    companion object {
        @JvmField
        val rules = AchievementStateRules

        val hiddenIds: List<Int> = listOf(hidden.id)
        val lockedIds: List<Int> = listOf(hidden.id, locked.id)
        /**
         * Holds the same ids as lockedIds.
         */
        val claimableIds: List<Int> = listOf(hidden.id, locked.id)
        val notifiedIds: List<Int> = listOf(unlocked.id, claimed.id, notified.id)
        val byId: Map<Int, AchievementState> = entries.associateBy { it.id }
    }
}
