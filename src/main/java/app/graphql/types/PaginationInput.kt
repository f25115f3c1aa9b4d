package app.graphql.types

import com.apollographql.apollo3.api.Optional

// Written by app.adapters.OptionalFieldsAdapter (the fourth part of the image variables).
public data class PaginationInput(
  public val fieldOne: Optional<Int?> = Optional.Absent,
  public val fieldTwo: Optional<Int?> = Optional.Absent,
  public val fieldThree: Optional<ThirdScalarValue?> = Optional.Absent,
  public val fieldFour: Optional<Int?> = Optional.Absent,
  public val fieldFive: Optional<Int?> = Optional.Absent,
  public val fieldSix: Optional<Any?> = Optional.Absent,
)
