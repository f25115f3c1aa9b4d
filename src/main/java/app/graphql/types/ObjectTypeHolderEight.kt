/*
 * Exposes the object type held by ObjectTypeBareFourth through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderEight {
  fun getType(): ObjectType = ObjectTypeBareFourth.type
}
