package app.graphql.model

// The picture of a feature, for one target region.
data class FeaturePicture(
    val region: String,
)
