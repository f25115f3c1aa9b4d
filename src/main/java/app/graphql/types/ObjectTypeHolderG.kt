/*
 * Exposes the object type held by ObjectTypeWithEntity through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderG {
  fun getType(): ObjectType = ObjectTypeWithEntity.type
}
