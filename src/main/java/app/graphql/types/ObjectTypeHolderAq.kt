/*
 * Forwards the object type from ObjectTypeHolderBq, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderAq {

  val type: ObjectType
    get() = ObjectTypeHolderBq.type
}
