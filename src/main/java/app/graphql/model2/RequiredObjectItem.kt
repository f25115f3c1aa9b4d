package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalFragmentsAdapter.
public data class RequiredObjectItem(
  val name: String,
  val ngpFragment: NgpFragment?,
  val labelHolder: LabelHolder?,
  val singleString: SingleString?,
)
