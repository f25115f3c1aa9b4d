package app.graphql.model2

import app.graphql.types.EnumTypeHolder
import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.TypedRefAdapter.
public data class OptionalObjectData(
  val type: EnumTypeHolder,
  val objectRef: ObjectRef?,
) : Query.Data
