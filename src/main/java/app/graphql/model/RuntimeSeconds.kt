/*
 * Holds an optional runtime in seconds with value equality and a text form built from a prefix
 * that the companion sets when it is initialized.
 */
package app.graphql.model

class RuntimeSeconds(
    val runtimeSec: Int?,
) {

    override fun toString(): String {
        // For runtimeSec = 90 the result is the prefix followed by "90)"; null gives the prefix
        // followed by "null)".
        return prefix + "$runtimeSec)"
    }

    override fun hashCode(): Int {
            // A null runtime hashes to 0, matching equals, which treats two null runtimes as
            // equal.
            return runtimeSec?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RuntimeSeconds
        if (runtimeSec != other.runtimeSec) return false

        return true
    }
    companion object {
        fun initPrefix(c: Boolean) {
            // With c true the call recurses once with false, so prefix is assigned twice.
            if (c) initPrefix(false)

            prefix = k5_2.lQZ("")
        }

        init {
            initPrefix(false)
        }
        lateinit var prefix: String

    }
}
