/*
 * Exposes the object type held by ObjectTypeWithComment through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA2 {
  fun getType(): ObjectType = ObjectTypeWithComment.type
}
