/*
 * Exposes the object type held by ObjectTypeBareThird through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderSix {
  fun getType(): ObjectType = ObjectTypeBareThird.type
}
