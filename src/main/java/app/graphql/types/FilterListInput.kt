/*
 * An input with one optional list of SecondScalarValue, which is left out of the request while it
 * is Absent.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

public data class FilterListInput(
  public val `value`: Optional<List<SecondScalarValue>?> = Optional.Absent,
)
