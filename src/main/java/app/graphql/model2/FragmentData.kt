package app.graphql.model2

// Read and written by app.graphql.adapters.StringValueAdapter.
public data class FragmentData(
  val value: String,
)
