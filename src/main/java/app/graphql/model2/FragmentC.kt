package app.graphql.model2

// Read and written by app.graphql.adapters.StringPairAdapter4.
public data class FragmentC(
  val first: String,
  val second: String,
)
