/*
 * Pairs an optional url with an optional key, and equality and hashing use both values. toString
 * places them between a prefix and a separator that the companion decodes when the class is
 * initialized.
 */
package app.graphql.model

class UrlKey(
        val url: String?,
        val key: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlKey) return false

        if (url != other.url) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Either value may be null and then counts as 0; when both are null the hash is 31 × 0 + 0
        // = 0.
        var result = url.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * A null url or key is written as the text null, so the output keeps the same shape.
     */
    override fun toString(): String = StringBuilder(toStringPrefix)
            .append(url)
            .append(toStringSeparator)
            .append(key)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String

        init {
            initConstants(autoCall = false)
        }

        // Decodes the labels used by toString.
        @JvmStatic
        fun initConstants(autoCall: Boolean) {
            if (autoCall) initConstants(false)

            // Assigned from the companion init block, so both labels exist before toString runs.
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
        }
    }
}
