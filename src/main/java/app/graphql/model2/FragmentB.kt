package app.graphql.model2

// Read and written by app.graphql.adapters.SingleObjectFieldAdapter.
public data class FragmentB(
  val objectField: ObjectFieldData,
)
