/*
 * A data class, so equals, hashCode and copy come from its three fields. toString is written out
 * by hand, with labels that the companion loads from DetailAdapter when the class is initialized.
 */
package app.graphql.model

// A connection's page info (read and written by OptionsAdapter): the cursor the next page follows
// from, and whether pages follow and precede.
data class FullCursorPage(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
) {
    /**
     * A null endCursor appears as the text null, as StringBuilder.append does for null.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(endCursor)
        .append(hasNextPageLabel).append(hasNextPage)
        .append(hasPreviousPageLabel).append(hasPreviousPage)
        .append(')').toString()

    companion object {
        // These labels are public and mutable, so reassigning one changes every later toString.
        lateinit var toStringPrefix: String
        lateinit var hasNextPageLabel: String
        lateinit var hasPreviousPageLabel: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = DetailAdapter.decode("")
            hasNextPageLabel = DetailAdapter.decode("")
            hasPreviousPageLabel = DetailAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
