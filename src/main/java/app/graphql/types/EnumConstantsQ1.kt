/*
 * This is an object, not an enum; type is an EnumType that lists no values.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// The schema type of an enum field app.graphql.selections.ThreadSelections selects; its name and values stay blanked.
object EnumConstantsQ1 {
  val type: EnumType = EnumType(StringDecoder.decode(""), emptyList())
}
