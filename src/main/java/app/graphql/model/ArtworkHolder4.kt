/*
 * Wraps one nullable KeyUrlPair4 as a value object: equality and hash follow the artwork alone,
 * and toString prints a companion prefix, then the artwork, then ')'. The companion's init block
 * assigns that prefix before any instance exists.
 */
package app.graphql.model

class ArtworkHolder4(
  val artwork: KeyUrlPair4?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArtworkHolder4) {
            return false
        }
        if ((this as ArtworkHolder4).artwork != other.artwork) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null artwork hashes to 0 through Kotlin's nullable hashCode, so two holders with null
        // artwork are equal and hash alike.
        return (((this as ArtworkHolder4).artwork.hashCode()))
    }

    override fun toString(): String {
        return StringBuilder(artworkToStringPrefix).append((this as ArtworkHolder4).artwork).append(')').toString()
    }

    companion object {
        lateinit var artworkToStringPrefix: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            artworkToStringPrefix = DetailAdapter.decode("")
        }
    }
}
