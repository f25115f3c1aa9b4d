package app.graphql.model

// The playback UI's file: its background, or the error shown instead.
data class PlaybackUIFileData(
    val value: String,
    val background: BackgroundPlaybackUIProperties?,
    val error: BackgroundPlaybackUIErrorData?,
)
