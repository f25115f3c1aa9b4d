/*
 * Wraps one non-null string as Fragment.Data. It compares and hashes by that string alone and
 * prints it after a decoded prefix.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ValueData(
    @JvmField val value: String
) : Fragment.Data {
    companion object {
        lateinit var toStringPrefix: String
        lateinit var valueCheckLabel: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            valueCheckLabel = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueData) return false

        val that = other

        if (this.value != that.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This gives the same hash as the bare string, which is consistent with equals comparing
        // only value.
        return value.hashCode()
    }

    override fun toString(): String {
        // The closing ')' is a literal and is not one of the decoded texts.
        return toStringPrefix + value + ')'
    }
}
