package app.graphql.model2

// Read and written by app.graphql.adapters.StringPairAdapter3.
public data class SecondFragment(
  val first: String,
  val second: String,
)
