/*
 * Fragment data that groups a game node, a typed action and an icon holder, with value equality
 * over all three. toString writes the prefix, then the game, action and title split by two
 * separators, and ends with ')'. The companion fills the prefix and separators once, when the
 * class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ContentData2(
    val game: GameNode?,
    val action: TypedAction?,
    val title: IconHolder?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentData2) return false
        if (game != other.game) return false
        if (action != other.action) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with a multiplier of 31 and a null field counts as 0. For example,
        // hashes g=1, a=2 and t=3 give (1*31+2)*31+3 = 1026.
        var result = game?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(game)
        sb.append(separatorAfter)
        sb.append(action)
        sb.append(separatorBefore)
        sb.append(title)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        lateinit var separatorAfter: String

        lateinit var separatorBefore: String

        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            separatorBefore = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            separatorAfter = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
