package app.graphql.model2

// Read and written by app.graphql.adapters.SixIntAdapter.
public data class OptionGroup(
  val first: Int,
  val second: Int,
  val third: Int,
  val fourth: Int,
  val fifth: Int,
  val sixth: Int,
)
