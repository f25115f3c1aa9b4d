/*
 * Forwards the object type from ObjectTypeHolderB3, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA3 {

  val type: ObjectType
    get() = ObjectTypeHolderB3.type
}
