/*
 * Forwards the object type from ObjectTypeHolderBa, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderAa {

  val type: ObjectType
    get() = ObjectTypeHolderBa.type
}
