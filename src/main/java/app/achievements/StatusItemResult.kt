/*
 * AchievementEntry2 value that pairs an explicit status with a non-null achievement. Equality and
 * hashing use both fields, so two entries match only when status and achievement both match.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class StatusItemResult(
    private val header: AchievementStatus2,
    private val achievement: Achievement,
) : AchievementEntry2 {

    override fun getHeader(): AchievementStatus2 = header

    override fun getAchievement(): Achievement = achievement

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusItemResult) return false
        if (header != other.header) return false
        if (achievement != other.achievement) return false
        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        // Standard 31-multiplier combine, e.g. header hash 2 and achievement hash 5 give 31*2+5 =
        // 67, consistent with equals using both fields.
        result = 31 * result + achievement.hashCode()
        return result
    }

    /**
     * Output is the prefix, the header, the separator, the achievement and a closing parenthesis.
     */
    override fun toString(): String = toStringPrefix + header + separatorString + achievement + ')'

    companion object {
        init {
            initStrings(false)
        }

        private lateinit var toStringPrefix: String
        private lateinit var separatorString: String

        private fun initStrings(clinit: Boolean) {
            if (clinit) {
                initStrings(false)
            }
            toStringPrefix = decodeString("")
            separatorString = decodeString("")
        }
    }
}
