/*
 * Forwards the object type from ObjectTypeHolderB7, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderA7 {

  val type: ObjectType
    get() = ObjectTypeHolderB7.type
}
