package app.graphql.model

// What the playback UI shows when its files can't be had.
data class BackgroundPlaybackUIErrorData(
    val value: String,
)
