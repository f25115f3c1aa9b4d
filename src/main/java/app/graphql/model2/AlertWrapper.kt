package app.graphql.model2

// Read and written by app.graphql.adapters.AlertWrapperAdapter.
public data class AlertWrapper(
  val typename: String,
  val alertFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields,
)
