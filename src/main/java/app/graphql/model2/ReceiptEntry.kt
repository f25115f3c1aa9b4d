/*
 * One receipt answer: a type name plus three optional parts, each returned unchanged by its
 * accessor.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.ArticleAdapter.
public data class ReceiptEntry(
  val typename: String,
  val keyValue: KeyValue?,
  val progress: StringPair?,
  val titled: ReceiptDetails?,
) {
  fun typename(): String = typename

  // The receipt that was stored, and the two kinds of failure.
  fun receiptDetails(): KeyValueData? = keyValue

  /**
   * Returns the progress part as it was read.
   */
  fun progressRecord(): ProgressRecord? = progress

  /**
   * Returns the titled part as it was read.
   */
  fun keyValueData(): ReceiptDetails? = titled
}
