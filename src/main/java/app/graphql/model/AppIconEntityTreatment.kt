/*
 * Pairs a typename with an optional fragment payload and compares, hashes and prints both. The
 * companion fills its toString strings through initStrings(false) when it initializes.
 */
package app.graphql.model

class AppIconEntityTreatment(
    
    val __typename: String,
    
    val pinotAppIconEntityTreatmentFragment: ArticleFragmentData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppIconEntityTreatment) return false
        if (__typename != other.__typename) return false
        if (pinotAppIconEntityTreatmentFragment != other.pinotAppIconEntityTreatmentFragment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // A null fragment hashes as 0, so an instance with typename t and no fragment hashes to 31
        // * t.hashCode().
        result = 31 * result + (pinotAppIconEntityTreatmentFragment?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the prefix, the typename, the separator, the fragment and a closing parenthesis; an
     * absent fragment prints as null.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(__typename)
        append(toStringSeparator)
        append(pinotAppIconEntityTreatmentFragment)
        append(')')
    }

    companion object {
        public lateinit var typenameNullMessage:String
        public lateinit var toStringPrefix:String
        public lateinit var toStringSeparator:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            if(reset) initStrings(false)
            typenameNullMessage = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
