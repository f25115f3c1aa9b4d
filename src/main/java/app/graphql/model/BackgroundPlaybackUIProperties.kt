package app.graphql.model

// The playback UI's background.
data class BackgroundPlaybackUIProperties(
    val fileData: BackgroundPlaybackUIFileData,
)
