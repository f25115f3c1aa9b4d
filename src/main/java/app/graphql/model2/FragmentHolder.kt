package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter6.
public data class FragmentHolder(
  val name: String,
  val fragment: Fragment2?,
)
