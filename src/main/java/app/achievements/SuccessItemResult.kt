/*
 * AchievementEntry2 that always reports SUCCESS with the given achievement. Because the status is
 * a per-class constant, equals and hashCode consider only the achievement.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class SuccessItemResult(private val achievement: Achievement) : AchievementEntry2 {

    override fun getHeader(): AchievementStatus2 = status

    override fun getAchievement(): Achievement = achievement

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessItemResult) return false
        if (achievement != other.achievement) return false
        return true
    }

    override fun hashCode(): Int = achievement.hashCode()

    override fun toString(): String = toStringPrefix + achievement + ')'

    companion object {
        init {
            initStrings(false)
        }

        private lateinit var toStringPrefix: String

        private fun initStrings(clinit: Boolean) {
            if (clinit) {
                initStrings(false)
            }
            toStringPrefix = decodeString("")
        }
    }

    /**
     * Assigned in each instance's constructor, so getHeader never sees it unset, even though it is
     * declared after the companion.
     */
    private val status = AchievementStatus2.SUCCESS
}
