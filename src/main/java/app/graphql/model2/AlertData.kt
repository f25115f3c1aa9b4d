package app.graphql.model2

// Read and written by app.graphql.adapters.AlertDataAdapter.
public data class AlertData(
  val __typename: String,
  val alertFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields,
)
