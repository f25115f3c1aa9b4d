/*
 * Holds an index plus three optional detail objects as Apollo fragment data, with its own hashCode
 * and a toString whose labels come from StringDecoder. The companion's init block calls
 * initStrings, so when toString first touches the lateinit labels, loading the companion fills
 * them before they are read.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class AppContextProvider(
        val index: Int
        , val detailsA: DetailsA?
        , val detailsB: DetailsB?
        , val detailsC: DetailsC?
)  : Fragment.Data {
    /**
     * Fields are folded in declaration order with the factor 31, and a null detail adds 0; index 2
     * with all details null gives ((2*31)*31)*31 = 59582, and large values wrap around in Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (detailsA?.hashCode() ?: 0)
        result = 31 * result + (detailsB?.hashCode() ?: 0)
        result = 31 * result + (detailsC?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "$toStringPrefix$index$separatorBeforeD$detailsA$separatorBeforeB$detailsB$separatorBeforeC$detailsC)"

    companion object {
        private lateinit var separatorBeforeD: String
        private lateinit var toStringPrefix: String
        private lateinit var separatorBeforeB: String
        private lateinit var separatorBeforeC: String

        init {
            initStrings(false)
        }

        // Decodes the labels used by toString()
        @JvmStatic
        fun initStrings(isForCompanionObject: Boolean) {

            if(isForCompanionObject) {
                initStrings(false)
            }

            toStringPrefix = StringDecoder.decode("")
            separatorBeforeB = StringDecoder.decode("")
            separatorBeforeC = StringDecoder.decode("")
            separatorBeforeD = StringDecoder.decode("")
        }
    }
}
