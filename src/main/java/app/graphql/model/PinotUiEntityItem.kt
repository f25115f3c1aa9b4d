/*
 * Pairs a typename with a required NodeData entity. It gives value equality, a hash built from
 * both fields and a toString that uses companion strings set by initStrings(false) at
 * initialization.
 */
package app.graphql.model

class PinotUiEntityItem(
    
    public val __typename: String,
    
    public val pinotUIEntity: NodeData,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotUiEntityItem) return false
        if (__typename != other.__typename) return false
        if (pinotUIEntity != other.pinotUIEntity) return false
        return true
    }

    /**
     * Both fields are non-null, so the hash is 31 * typename hash + entity hash with no null case.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + pinotUIEntity.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(__typename)
        append(toStringSeparator)
        append(pinotUIEntity)
        append(')')
    }

    companion object {
        public lateinit var typenameNullMessage:String
        public lateinit var toStringPrefix:String
        public lateinit var toStringSeparator:String
        public lateinit var entityNullMessage:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            // With reset true, the nested call sets all four strings first, then this call sets
            // them again.
            if(reset) initStrings(false)
            typenameNullMessage = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
            entityNullMessage = DetailAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
