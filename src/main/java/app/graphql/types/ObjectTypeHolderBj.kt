/*
 * Forwards the object type from ObjectTypeHolderCj, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderBj {

  val type: ObjectType
    get() = ObjectTypeHolderCj.type
}
