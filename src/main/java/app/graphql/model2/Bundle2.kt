package app.graphql.model2

// Read and written by app.graphql.adapters.BundleAdapter.
public data class Bundle2(
  val header: Header,
  val body: Body,
  val footer: Footer?,
)
