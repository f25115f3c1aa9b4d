/*
 * AchievementList for outcomes that carry only a status: getItems always returns an empty list,
 * whatever the status. Equality and hashing depend on the status alone, so two instances with the
 * same status are equal.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class StatusOnlyListResult(
    private val status: AchievementStatus2,
) : AchievementList {

    override fun getHeader(): AchievementStatus2 = status

    override fun getItems(): List<Achievement> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusOnlyListResult) return false
        return status == other.status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = toStringPrefix + status + ')'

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
}
