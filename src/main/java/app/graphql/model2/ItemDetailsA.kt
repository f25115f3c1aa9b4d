package app.graphql.model2

// Read and written by app.graphql.adapters.RequiredRefAdapter.
public data class ItemDetailsA(
  val name: String,
  val linkedRecord: LinkedRecord,
)
