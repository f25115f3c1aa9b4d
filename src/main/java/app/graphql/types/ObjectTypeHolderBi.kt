/*
 * Forwards the object type from ObjectTypeHolderCi, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBi {

  val type: ObjectType
    get() = ObjectTypeHolderCi.type
}
