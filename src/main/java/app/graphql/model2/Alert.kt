package app.graphql.model2

// Read and written by app.graphql.adapters.AlertAdapter2.
public data class Alert(
  val __typename: String,
  val fields: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields,
)
