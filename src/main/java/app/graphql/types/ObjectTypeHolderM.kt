/*
 * Exposes the object type held by ObjectTypeWithNodeInterface through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderM {
  fun getType(): ObjectType = ObjectTypeWithNodeInterface.type
}
