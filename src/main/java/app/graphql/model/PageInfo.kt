/*
 * Holds pagination cursors and next/previous flags, with value equality, a 31-based hash and a
 * labeled toString whose labels the companion fills at initialization.
 */
package app.graphql.model

class PageInfo(
    
    public val startCursor: String?,
    
    public val endCursor: String?,
    
    public val hasNextPage: Boolean,
    
    public val hasPreviousPage: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo) return false
        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        return true
    }

    /**
     * Null cursors hash as 0. For example, with both cursors null, hasNextPage true and
     * hasPreviousPage false, the steps give 0, then 0, then 31*0+1231=1231, then
     * 31*1231+1237=39398.
     */
    override fun hashCode(): Int {
        var result = startCursor.hashCode()
        result = 31 * result + endCursor.hashCode()
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + hasPreviousPage.hashCode()
        return result
    }

    /**
     * Prints the prefix and start cursor, then each remaining value after its label, and closes
     * with a parenthesis; a null cursor prints as null.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(startCursor)
        append(endCursorLabel)
        append(endCursor)
        append(hasNextPageLabel)
        append(hasNextPage)
        append(hasPreviousPageLabel)
        append(hasPreviousPage)
        append(')')
    }

    companion object {
        public lateinit var hasNextPageLabel:String
        public lateinit var hasPreviousPageLabel:String
        public lateinit var endCursorLabel:String
        public lateinit var toStringPrefix:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            if(reset) initStrings(false)
            hasNextPageLabel = DetailAdapter.decode("")
            hasPreviousPageLabel = DetailAdapter.decode("")
            endCursorLabel = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }

        /**
         * Sets the labels when the companion initializes; calling toString before that would throw
         * on an unset lateinit.
         */
        init {
            initStrings(false)
        }
    }
}
