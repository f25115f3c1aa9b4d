/*
 * Forwards the object type from ObjectTypeHolderD, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderC {

  val type: ObjectType
    get() = ObjectTypeHolderD.type
}
