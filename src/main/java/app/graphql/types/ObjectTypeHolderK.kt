/*
 * Exposes the object type held by ObjectTypeWithIdentifiableAndNode through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderK {
  fun getType(): ObjectType = ObjectTypeWithIdentifiableAndNode.type
}
