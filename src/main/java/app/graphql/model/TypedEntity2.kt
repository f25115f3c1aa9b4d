/*
 * Pairs a typename with a required movieOrShowEntity value, hashing both and printing them between
 * a decoded prefix and separator; it is a plain data class, not Fragment.Data.
 */
package app.graphql.model

data class TypedEntity2(
        val __typename: String
        , val movieOrShowEntity: TitledFragmentData
) {
    /**
     * With typename hash h and entity hash e, the result is 31 * h + e, wrapping on overflow.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + movieOrShowEntity.hashCode()
        return result
    }

    override fun toString(): String = "$toStringPrefix$__typename$toStringSeparator$movieOrShowEntity)"

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var typenameArgumentLabel: String
        private lateinit var toStringSeparator: String
        private lateinit var movieOrShowLabel: String

        init {
            initStrings(false)
        }

        // Decodes the labels used by toString()
        @JvmStatic
        fun initStrings(isForCompanionObject: Boolean) {

            if(isForCompanionObject) {
                initStrings(false)
            }

            toStringSeparator = StringDecoder.decode("")
            movieOrShowLabel = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            typenameArgumentLabel = StringDecoder.decode("")
        }
    }
}
