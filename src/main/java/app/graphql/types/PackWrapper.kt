package app.graphql.types

import com.apollographql.apollo3.api.Optional

public data class PackWrapper(
  public val `value`: Optional<OptionalValueInput2?> = Optional.Absent,
)
