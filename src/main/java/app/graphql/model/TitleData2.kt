/*
 * Fragment data that wraps a single non-null title. Equality and hash come from the title alone,
 * and toString places it after the prefix, followed by ')'. The companion sets its strings once,
 * when the class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment
import strings.StringAppender

class TitleData2(val title: String) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleData2) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // The title is non-null, so unlike the nullable holders this needs no 0 fallback.
        return title.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        return StringAppender.appendChar(sb, title, ')')
    }

    companion object {
        lateinit var checkMessage: String

        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
            checkMessage = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
