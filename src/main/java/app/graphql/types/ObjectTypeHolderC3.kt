/*
 * Forwards the object type from ObjectTypeHolderD3, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderC3 {

  val type: ObjectType
    get() = ObjectTypeHolderD3.type
}
