/*
 * Pairs a required key with optional link, thumb and badge values as Apollo fragment data, and
 * defines a hash and a labelled toString over those four fields. The labels are decoded into
 * lateinit companion fields by initStrings, which the companion's init block calls when the
 * companion is first loaded.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class CompositeFragmentData(
        val key: String
        , val link: LinkInfo?
        , val thumb: StringValue?
        , val badge: BadgeInfo?
)  : Fragment.Data {
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is the prefix, the key, then each nullable field after its separator, with a null
     * field printed as null, and a closing parenthesis at the end.
     */
    override fun toString(): String =
        "$toStringPrefix$key$separatorBeforeB$link$separatorBeforeC$thumb$separatorBeforeD$badge)"

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var separatorBeforeB: String
        private lateinit var separatorBeforeC: String
        private lateinit var keyLabel: String
        private lateinit var separatorBeforeD: String

        init {
            initStrings(false)
        }

        // Decodes the labels used by toString()
        @JvmStatic
        fun initStrings(isForCompanionObject: Boolean) {

            // With true, the call first runs the false pass and then assigns every label again.
            if(isForCompanionObject) {
                initStrings(false)
            }

            toStringPrefix = StringDecoder.decode("")
            separatorBeforeB = StringDecoder.decode("")
            separatorBeforeC = StringDecoder.decode("")
            keyLabel = StringDecoder.decode("")
            separatorBeforeD = StringDecoder.decode("")
        }
    }
}
