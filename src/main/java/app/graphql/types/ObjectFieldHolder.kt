package app.graphql.types

import com.apollographql.apollo3.api.Optional

// Written by app.adapters.OptionalNestedObjectInputAdapter: one optional object field.
public data class ObjectFieldHolder<T>(
  public val `value`: Optional<T> = Optional.Absent,
)
