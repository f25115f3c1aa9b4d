package app.graphql.model2

// Read and written by app.graphql.adapters.LinkedRecordAdapter.
public data class LinkedRecord(
  val id: String,
  val variant: app.graphql.model.VariantData,
)
