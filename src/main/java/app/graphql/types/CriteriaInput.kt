package app.graphql.types

import com.apollographql.apollo3.api.Optional

// Seven optional parts; the page request sets only the last (the rating filter).
public data class CriteriaInput(
  public val fieldA: Optional<Any?> = Optional.Absent,
  public val fieldB: Optional<Any?> = Optional.Absent,
  public val fieldC: Optional<Any?> = Optional.Absent,
  public val fieldD: Optional<Any?> = Optional.Absent,
  public val fieldE: Optional<Any?> = Optional.Absent,
  public val fieldF: Optional<Any?> = Optional.Absent,
  public val fieldG: Optional<RatingFilterInput?> = Optional.Absent,
)
