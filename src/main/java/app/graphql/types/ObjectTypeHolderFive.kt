/*
 * Exposes the object type held by ObjectTypeBare through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderFive  {
  fun getType(): ObjectType = ObjectTypeBare.type
}
