package app.graphql.model2

// Read and written by app.graphql.adapters.CompositeAdapter.
public data class CompositeValue(
  val name: String,
  val alphaFragment: AlphaFragment?,
  val betaFragment: BetaFragment?,
  val deltaFragment: DeltaFragment?,
  val alertResult: AlertResult?,
)
