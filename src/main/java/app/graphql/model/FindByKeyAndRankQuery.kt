/*
 * Pairs a required unlockedAt value with an optional markedReadAt value, both of any type, with
 * equality and hashing built from the two. The companion assigns its text pieces at class load
 * through initStrings.
 */
package app.graphql.model

class FindByKeyAndRankQuery(
    unlockedAt: Any,
    markedReadAt: Any?,
) {
    val unlockedAt: Any

    val markedReadAt: Any?

    init {
        this.unlockedAt = unlockedAt
        this.markedReadAt = markedReadAt
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(
            unlockedAt
        ).append(toStringSeparator).append(
            markedReadAt
        ).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindByKeyAndRankQuery) {
            return false
        }
        // Equality uses each stored value's own equals, so the result depends on the runtime types
        // held.
        if((unlockedAt == other.unlockedAt).not()){
            return false
        }
        if((markedReadAt == other.markedReadAt).not()){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // unlockedAt is non-null, so its hash is used directly, while a null markedReadAt adds 0.
        // For example, hashes 5 and null give 5*31+0 = 155.
        val result = unlockedAt.hashCode()
        val result1 = result * 31
        return result1 + (markedReadAt?.hashCode() ?: 0)
    }

    companion object {
        private lateinit var unlockedAtParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparator: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            unlockedAtParamName = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
