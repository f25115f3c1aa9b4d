/*
 * Holds a single required title as fragment data. Equality and hashing use the title alone, and
 * toString prints the prefix, the title and ')'. The companion assigns its strings at class load
 * through initStrings.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class TitleData(title: String) : Fragment.Data {
    @JvmField
    val title: String

    init {
        this.title = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleData) {
            return false
        }
        if((title == other.title).not()){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the string's own hash, so equal titles give equal hashes, as equals requires.
        return title.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(
            title
        ).append(')').toString()
    }

    companion object {
        private lateinit var titleParamName: String

        private lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            titleParamName = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
