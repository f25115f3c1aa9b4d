/*
 * Exposes the object type held by ObjectTypeBareSixth through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderC2 {
  fun getType(): ObjectType = ObjectTypeBareSixth.type
}
