package app.graphql.model

// The feature's picture, when the feature is available.
data class PlaybackUpiFeatureProperties(
    val picture: FeaturePicture?,
)
