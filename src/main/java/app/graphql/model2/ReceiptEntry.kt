package app.graphql.model2

// Read and written by app.graphql.adapters.ArticleAdapter.
public data class ReceiptEntry(
  val typename: String,
  val keyValue: KeyValue?,
  val progress: StringPair?,
  val titled: ReceiptDetails?,
)
