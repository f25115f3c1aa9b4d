/*
 * Forwards the object type from ObjectTypeHolderCo, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBo {

  val type: ObjectType
    get() = ObjectTypeHolderCo.type
}
