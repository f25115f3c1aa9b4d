/*
 * Forwards the object type from ObjectTypeHolderCk, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBk {

  val type: ObjectType
    get() = ObjectTypeHolderCk.type
}
