/*
 * Forwards the object type from ObjectTypeHolderBp, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderAp {

  val type: ObjectType
    get() = ObjectTypeHolderBp.type
}
