/*
 * Carries a title, a slug and four optional fields as Apollo fragment data, with a custom hash and
 * a labelled toString. The companion's init block fills the lateinit toString labels through
 * initStrings before toString can read them.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment
import util.HashCombiner2

data class ContentFragmentData(
        val title: String
        , val slug: String
        , val description: String?
        , val payload: Any?
        , val image: ImageInfo?
        , val rating: LinkValue?
)  : Fragment.Data {
    /**
     * Unlike the 31 * result + field form, each step adds the field and then multiplies by 31, and
     * the slug step goes through HashCombiner2.combine with the running value and 31; rating is
     * added last with no multiply. A null field adds 0, and overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = title.hashCode() * 31
        result = HashCombiner2.combine(slug, result, 31)
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (payload?.hashCode() ?: 0)) * 31
        result = (result + (image?.hashCode() ?: 0)) * 31
        return result + (rating?.hashCode() ?: 0)
    }

    /**
     * payload is Any?, so its part of the text is whatever that object's own toString returns.
     */
    override fun toString(): String =
        "$toStringPrefix$title$separatorBeforeB$slug$separatorBeforeC$description$separatorBeforeD$payload$separatorBeforeE$image$separatorBeforeF$rating)"

    companion object {
        private lateinit var nameLabel: String
        private lateinit var argumentNameLabel: String
        private lateinit var separatorBeforeF: String
        private lateinit var toStringPrefix: String
        private lateinit var separatorBeforeB: String
        private lateinit var separatorBeforeC: String
        private lateinit var separatorBeforeD: String
        private lateinit var separatorBeforeE: String

        init {
            initStrings(false)
        }

        // Decodes the labels used by toString()
        @JvmStatic
        fun initStrings(isForCompanionObject: Boolean) {

            if(isForCompanionObject) {
                initStrings(false)
            }

            separatorBeforeC = StringDecoder.decode("")
            separatorBeforeF = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            nameLabel = StringDecoder.decode("")
            separatorBeforeB = StringDecoder.decode("")
            separatorBeforeD = StringDecoder.decode("")
            separatorBeforeE = StringDecoder.decode("")
            argumentNameLabel = StringDecoder.decode("")
        }
    }
}
