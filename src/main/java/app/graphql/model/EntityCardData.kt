/*
 * Carries a card fragment's typename and six optional parts: header, body, footer, badge, call to
 * action and tracking. It implements Apollo's Fragment.Data so an adapter can return it as
 * fragment data. @JvmField lets Java read the fields directly without getters. equals, hashCode
 * and toString each cover all seven fields in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class EntityCardData(
    @JvmField
    public val typename: String,
    @JvmField
    public val headerCard: HeaderCard?,
    @JvmField
    public val bodyCard: BodyCard?,
    @JvmField
    public val footerCard: FooterCard?,
    @JvmField
    public val badge: Callout?,
    @JvmField
    public val callToAction: CallToAction?,
    @JvmField
    public val tracking: Tracking?,
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityCardData) return false
        if (typename != other.typename) return false
        if (headerCard != other.headerCard) return false
        if (bodyCard != other.bodyCard) return false
        if (footerCard != other.footerCard) return false
        if (badge != other.badge) return false
        if (callToAction != other.callToAction) return false
        if (tracking != other.tracking) return false
        return true
    }

    /**
     * Absent parts hash as 0. For example, with every part null the result is the typename hash
     * multiplied by 31 six times, since each step adds 0.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + headerCard.hashCode()
        result = 31 * result + bodyCard.hashCode()
        result = 31 * result + footerCard.hashCode()
        result = 31 * result + badge.hashCode()
        result = 31 * result + callToAction.hashCode()
        result = 31 * result + tracking.hashCode()
        return result
    }

    /**
     * Output is the prefix and typename, then separators A through F each followed by the next
     * part, then a closing parenthesis; absent parts print as null.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(typename)
        append(toStringSeparatorA)
        append(headerCard)
        append(toStringSeparatorB)
        append(bodyCard)
        append(toStringSeparatorC)
        append(footerCard)
        append(toStringSeparatorD)
        append(badge)
        append(toStringSeparatorE)
        append(callToAction)
        append(toStringSeparatorF)
        append(tracking)
        append(')')
    }

    companion object {
        public lateinit var toStringSeparatorB:String
        public lateinit var toStringSeparatorA:String
        public lateinit var toStringSeparatorC:String
        public lateinit var toStringSeparatorD:String
        public lateinit var toStringPrefix:String
        public lateinit var toStringSeparatorF:String
        public lateinit var typenameNullMessage:String
        public lateinit var toStringSeparatorE:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            // With reset true, the nested call runs these eight assignments first and this call
            // repeats them; each string is set on its own, so their order does not matter.
            if(reset) initStrings(false)
            toStringSeparatorB = DetailAdapter.decode("")
            toStringSeparatorA = DetailAdapter.decode("")
            toStringSeparatorC = DetailAdapter.decode("")
            toStringSeparatorD = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparatorF = DetailAdapter.decode("")
            typenameNullMessage = DetailAdapter.decode("")
            toStringSeparatorE = DetailAdapter.decode("")
        }

        /**
         * Runs initStrings(false) as the companion initializes, so toString can use the
         * separators.
         */
        init {
            initStrings(false)
        }
    }
}
