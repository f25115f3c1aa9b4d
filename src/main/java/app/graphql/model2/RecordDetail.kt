package app.graphql.model2

// Read and written by app.graphql.adapters.SourceRecordAdapter.
public data class RecordDetail(
  val id: String,
  val pair: app.graphql.model.PairData,
)
