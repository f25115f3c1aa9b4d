package app.graphql.model2

// Read and written by app.graphql.adapters.MeasureAdapter.
public data class MeasureData(
  val amount: Double?,
  val extra: MeasureExtra?,
  val limits: NgpLimitsFragment,
)
