/*
 * Forwards the object type from ObjectTypeHolderB, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA {

  val type: ObjectType
    get() = ObjectTypeHolderB.type
}
