/*
 * Exposes the object type held by ObjectTypeBareAlt through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderJ {
  fun getType(): ObjectType = ObjectTypeBareAlt.type
}
