package app.graphql.model2

import app.graphql.model.NamedFragment

// Read and written by app.graphql.adapters.ItemAdapter2.
public data class ItemDetail2(
  val name: String,
  val item: NamedFragment?,
)
