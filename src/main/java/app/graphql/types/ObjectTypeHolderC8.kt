/*
 * Forwards the object type from ObjectTypeHolderD8, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderC8 {

  val type: ObjectType
    get() = ObjectTypeHolderD8.type
}
