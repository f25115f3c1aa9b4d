/*
 * Forwards the object type from ObjectTypeHolderCg, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBg {

  val type: ObjectType
    get() = ObjectTypeHolderCg.type
}
