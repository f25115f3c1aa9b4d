/*
 * Forwards the object type from ObjectTypeHolderBd, read afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolderAd {

  val type: ObjectType
    get() = ObjectTypeHolderBd.type
}
