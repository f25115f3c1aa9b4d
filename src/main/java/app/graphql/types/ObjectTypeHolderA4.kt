/*
 * Forwards the object type from ObjectTypeHolderB4, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA4 {

  val type: ObjectType
    get() = ObjectTypeHolderB4.type
}
