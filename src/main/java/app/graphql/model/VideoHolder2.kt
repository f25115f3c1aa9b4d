/*
 * Wraps one nullable VideoRef with value equality and a toString whose prefix comes from a
 * lateinit companion string that the companion init sets through DetailAdapter.decode.
 */
package app.graphql.model

/**
 * Holds an optional video reference.
 */
class VideoHolder2(
  val video: VideoRef?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoHolder2) return false
        if (video != other.video) return false
        return true
    }

    /**
     * A holder with no video hashes to 0, and two such holders are equal.
     */
    override fun hashCode(): Int = video?.hashCode() ?: 0

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(video)
        append(')')
    }

    companion object {
        lateinit var toStringPrefix: String
        init { initStrings(false) }

        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
