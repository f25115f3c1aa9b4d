package app.graphql.model2

// Read and written by app.graphql.adapters.NullableRefAdapter.
public data class FragmentB2(
  val profileImage: ProfileImage?,
)
