/*
 * AchievementList that always reports SUCCESS together with the given items. Equality and hashing
 * use only the list, since the status is constant. toString hands the prefix, the items and a
 * closing parenthesis to ItemJoiner.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement
import util.ItemJoiner

internal class SuccessListResult(private val items: List<Achievement>) : AchievementList {

    override fun getHeader(): AchievementStatus2 = status

    override fun getItems(): List<Achievement> = items

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessListResult) return false
        // Compares the lists with List.equals, which is element-wise for standard lists, so two
        // results built from distinct but equal lists are equal.
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int = items.hashCode()

    /**
     * A fresh StringBuilder seeded with the prefix is built per call, so concurrent toString calls
     * share no buffer.
     */
    override fun toString(): String = ItemJoiner.join(StringBuilder(toStringPrefix), items, ')')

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
