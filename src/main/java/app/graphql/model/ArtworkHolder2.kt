/*
 * Wraps an optional artwork image with value equality, hashing and a prefixed toString.
 */
package app.graphql.model

class ArtworkHolder2(
    
    public val artwork: ImageData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkHolder2) return false
        if (artwork != other.artwork) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a holder with no artwork
        // hashes to 0.
        var result = artwork.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(artwork)
        append(')')
    }

    companion object {
        public lateinit var toStringPrefix:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            if(reset) initStrings(false)
            toStringPrefix = DetailAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
