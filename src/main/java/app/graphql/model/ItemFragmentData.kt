/*
 * Wraps one optional item as Apollo fragment data, hashing to the item's hash or to 0 when it is
 * null, and printing it after a decoded prefix that the companion's init block sets up.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ItemFragmentData(
        val item: PinotEntityConnectionHolder?
)  : Fragment.Data {
    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        return result
    }

    override fun toString(): String = "$toStringPrefix$item)"

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes the label used by toString()
        @JvmStatic
        fun initStrings(isForCompanionObject: Boolean) {

            if(isForCompanionObject) {
                initStrings(false)
            }

            toStringPrefix = StringDecoder.decode("")
        }
    }
}
