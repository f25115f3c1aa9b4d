package app.achievements

import com.netflix.games.progression.achievements.Achievement
import n.ItemJoiner

internal class SuccessListResult(override val items: List<Achievement>) : AchievementList {

    override val header: AchievementStatus2 get() = status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessListResult) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = ItemJoiner.appendAndClose(StringBuilder(toStringPrefix), items, ')')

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

    private val status = AchievementStatus2.SUCCESS
}
