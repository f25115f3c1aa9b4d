package app.graphql.model2

import app.graphql.types.ResourceRef

// Read and written by app.graphql.adapters.PairAdapter2.
public data class FragmentHolder2(
  val resourceRef: ResourceRef?,
  val extra: Extra?,
)
