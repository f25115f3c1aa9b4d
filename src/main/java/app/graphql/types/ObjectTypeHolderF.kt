/*
 * Exposes the object type held by ObjectTypeWithNode through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderF {
  fun getType(): ObjectType = ObjectTypeWithNode.type
}
