/*
 * Value holder for one nullable image. Its equality, hash and text form all depend only on that
 * image, and the companion sets the text prefix once when the class is first loaded.
 */
package app.graphql.model

class ArtworkHolder3(val verticalArtwork: TypedImage?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkHolder3) return false
        if (verticalArtwork != other.verticalArtwork) return false
        return true
    }

    override fun hashCode(): Int {
        // A null image hashes to 0, so two holders without an image are equal and share a hash.
        return verticalArtwork?.hashCode() ?: 0
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(verticalArtwork)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
