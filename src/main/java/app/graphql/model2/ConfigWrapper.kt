package app.graphql.model2

// Read and written by app.graphql.adapters.WrappedObjectAdapter (which names it ObjectWrapper).
public data class ConfigWrapper(
  val config: ConfigData,
)
