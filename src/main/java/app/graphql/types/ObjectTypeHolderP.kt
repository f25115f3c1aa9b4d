/*
 * Exposes the object type held by ObjectTypeBareSeventh through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderP {
  fun getType(): ObjectType = ObjectTypeBareSeventh.type
}
