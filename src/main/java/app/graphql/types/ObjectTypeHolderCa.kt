/*
 * Forwards the object type from ObjectTypeHolderDa, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderCa {

  val type: ObjectType
    get() = ObjectTypeHolderDa.type
}
