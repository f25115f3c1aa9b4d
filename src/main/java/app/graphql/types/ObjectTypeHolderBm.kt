/*
 * Forwards the object type from ObjectTypeHolderCm, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBm {

  val type: ObjectType
    get() = ObjectTypeHolderCm.type
}
