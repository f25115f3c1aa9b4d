/*
 * Forwards the object type from ObjectTypeHolderBc, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderAc {

  val type: ObjectType
    get() = ObjectTypeHolderBc.type
}
