package app.graphql.model2

// Read and written by app.graphql.adapters.MultiFragmentAdapter2.
public data class MultiFragmentHolder(
  val id: String,
  val measure: MeasureData?,
  val color: ColorValue?,
)
