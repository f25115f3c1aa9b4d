package app.graphql.model2

// Read and written by app.graphql.adapters.OptionsAdapter.
public data class OptionBlock(
  val flag1: Boolean?,
  val flag2: Boolean?,
  val flag3: Boolean?,
  val values: List<String?>?,
)
