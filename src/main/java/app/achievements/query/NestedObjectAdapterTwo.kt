/*
 * The unlocked filter adds inProgress to the notified states, so an unlock made only on the device
 * already counts as unlocked.
 */
package app.achievements.query

/** The achievement states behind the panel's two filters: unlocked ones and locked ones. */
object NestedObjectAdapterTwo {
    fun mappedCategoryIds(): List<Int> =
        listOf(AchievementState.inProgress.id) + AchievementStateRules.notifiedStateIds()

    fun filteredCategoryIds(): List<Int> = AchievementStateRules.lockedStateIds()
}
