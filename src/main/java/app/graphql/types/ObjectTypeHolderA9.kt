/*
 * Forwards the object type from ObjectTypeHolderB9, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA9 {

  val type: ObjectType
    get() = ObjectTypeHolderB9.type
}
