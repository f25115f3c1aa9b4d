/*
 * Exposes the object type held by ObjectTypeBareSecond through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderO {
  fun getType(): ObjectType = ObjectTypeBareSecond.type
}
