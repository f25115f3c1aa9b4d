/*
 * Exposes the object type held by ObjectTypeWithNodeAndSized through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderL {
  fun getType(): ObjectType = ObjectTypeWithNodeAndSized.type
}
