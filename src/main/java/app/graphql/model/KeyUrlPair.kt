/*
 * Holds an optional key and an optional url, and gives them value equality, a hash and a printed
 * form built from two decoded texts. Either field may be null. A null field equals only another
 * null and hashes as 0.
 */
package app.graphql.model

class KeyUrlPair(
    val key: String?,
    val url: String?
) {
    companion object {
        lateinit var toStringSuffix: String
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            toStringSuffix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyUrlPair) return false

        val that = other

        if (this.key != that.key) {
            return false
        }

        if (this.url != that.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        // With both key and url null, the result is 0*31+0 = 0.
        result = result * 31 + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output is prefix, key, suffix text, url and then ')', and nulls print as null.
        return toStringPrefix + key + toStringSuffix + url + ')'
    }
}
