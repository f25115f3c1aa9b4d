package app.graphql.model2

// Read and written by app.graphql.adapters.SingleNullableStringAdapter.
public data class SingleNullableStringData(
  val nullableString: String?,
)
