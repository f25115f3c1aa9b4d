package app.graphql.model2

// Read and written by app.graphql.adapters.BundleAdapter.
public data class Bundle2(
  val header: Header,
  val body: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.Body,
  val footer: Footer?,
)
