/*
 * Exposes the object type held by ObjectTypeWithEntityAlt through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderI {
  fun getType(): ObjectType = ObjectTypeWithEntityAlt.type
}
