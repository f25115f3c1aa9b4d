package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter6.
public data class FragmentHolder(
  val __typename: app.graphql.model.TaggedRecord?,
  val fragment: Fragment2?,
)
