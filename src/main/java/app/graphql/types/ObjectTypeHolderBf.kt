/*
 * Forwards the object type from ObjectTypeHolderCf, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBf {

  val type: ObjectType
    get() = ObjectTypeHolderCf.type
}
