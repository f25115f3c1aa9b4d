package app.graphql.types

import com.apollographql.apollo3.api.Optional

// Written by app.adapters.OptionalObjectAndIntInputAdapter: an object part and a count.
public data class OptionalObjectAndIntInput(
  public val `value`: Optional<Any?> = Optional.Absent,
  public val intValue: Optional<Int?> = Optional.Absent,
)
