package app.graphql.model2

// Read and written by app.graphql.adapters.DualFragmentAdapter.
public data class DualFragment(
  val typename: String,
  val errorResult: ErrorResult?,
  val secondFragment: SecondFragment?,
)
