/*
 * Forwards the object type from ObjectTypeHolderC6, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderB6 {

  val type: ObjectType
    get() = ObjectTypeHolderC6.type
}
