/*
 * Exposes the object type held by ObjectTypeWithNamedAndEntity through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderH {
  fun getType(): ObjectType = ObjectTypeWithNamedAndEntity.type
}
