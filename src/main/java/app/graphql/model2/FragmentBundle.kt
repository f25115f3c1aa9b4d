package app.graphql.model2

// Read and written by app.graphql.adapters.FragmentBundleAdapter.
public data class FragmentBundle(
  val __typename: String,
  val fragmentB: FragmentB2?,
  val fragmentC: FragmentC?,
  val fragmentA: FragmentA2?,
)
