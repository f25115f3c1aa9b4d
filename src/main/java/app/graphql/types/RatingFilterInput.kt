/*
 * An input with one optional OptionalInput of MpaaRating lists, which is left out of the request
 * while it is Absent.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

public data class RatingFilterInput(
  public val `value`: Optional<OptionalInput<List<MpaaRating>>?> = Optional.Absent,
)
