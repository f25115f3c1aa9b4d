/*
 * Exposes the object type held by ObjectTypeBareFifth through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderNine {
  fun getType(): ObjectType = ObjectTypeBareFifth.type
}
