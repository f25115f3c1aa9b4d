/*
 * Classifies AchievementState values by id. The hidden, locked, notified and claimable checks test
 * membership in id lists held by AchievementState, while the claimed, in-progress, unlocked and
 * expired checks compare against fixed ids. resolveState turns three flags into one state by
 * priority.
 */
package app.achievements.query

object AchievementStateRules {
    fun hiddenStateIds(): List<Int> = AchievementState.hiddenIds

    fun lockedStateIds(): List<Int> = AchievementState.lockedIds

    fun notifiedStateIds(): List<Int> = AchievementState.notifiedIds

    fun stateMap(): Map<Int, AchievementState> = AchievementState.byId

    fun isLockedState(inState: AchievementState): Boolean = lockedStateIds().contains(inState.id)

    fun isNotifiedState(inState: AchievementState): Boolean = notifiedStateIds().contains(inState.id)

    fun isHiddenState(inState: AchievementState): Boolean = hiddenStateIds().contains(inState.id)

    fun isClaimableState(inState: AchievementState): Boolean = AchievementState.claimableIds.contains(inState.id)

    /**
     * Branch order sets precedence: hidden beats notified, and notified beats locked. For example,
     * isHidden=false, isLocked=true, isNotified=true gives notified, and all false gives unlocked.
     */
    fun resolveState(isHidden: Boolean, isLocked: Boolean, isNotified: Boolean): AchievementState = when {
        isHidden -> AchievementState.hidden
        isNotified -> AchievementState.notified
        isLocked -> AchievementState.locked
        else -> AchievementState.unlocked
    }

    fun isClaimedState(inState: AchievementState): Boolean = inState.id == 5

    fun isInProgressState(inState: AchievementState): Boolean = inState.id == 3

    fun isUnlockedState(inState: AchievementState): Boolean = inState.id == 4

    fun isExpiredState(inState: AchievementState): Boolean = inState.id == 6
}
