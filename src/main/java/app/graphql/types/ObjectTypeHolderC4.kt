/*
 * Forwards the object type from ObjectTypeHolderD4, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderC4 {

  val type: ObjectType
    get() = ObjectTypeHolderD4.type
}
