package app.graphql.model

// The element's main image.
data class PrimaryImage(
    val url: String,
)
