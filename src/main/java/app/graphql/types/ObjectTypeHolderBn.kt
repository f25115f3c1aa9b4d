/*
 * Forwards the object type from ObjectTypeHolderCn, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBn {

  val type: ObjectType
    get() = ObjectTypeHolderCn.type
}
