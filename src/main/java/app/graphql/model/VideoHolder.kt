/*
 * Wraps an optional VideoItem with value equality, a hash and a text form that all depend only on
 * video. The toString prefix is set once through DetailAdapter.decode when the companion
 * initializes.
 */
package app.graphql.model

class VideoHolder(val video: VideoItem?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoHolder) return false

        if (video != other.video) return false

        return true
    }

    override fun hashCode(): Int {
        // A null video hashes to 0, so equal holders, including two with no video, share a hash.
        return video?.hashCode() ?: 0
    }
    override fun toString(): String =
        StringBuilder(prefix)
            .append(video).append(')').toString()

    companion object{
        lateinit var prefix: String
            private set

        init {
            initPrefix()
        }

        // With restart true, the plain call runs first and prefix is then assigned again from the
        // same decode.
        fun initPrefix(restart: Boolean = false){
            if(restart) initPrefix()
            prefix = DetailAdapter.decode("")
        }
    }
}
