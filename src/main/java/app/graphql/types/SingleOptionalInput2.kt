/*
 * An input whose single field optionally carries an OptionalObjectAndIntInput and is Absent by
 * default.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

public data class SingleOptionalInput2(
  public val `value`: Optional<OptionalObjectAndIntInput?> = Optional.Absent,
)
