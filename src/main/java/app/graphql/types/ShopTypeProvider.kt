/*
 * Exposes the ObjectType held by ObjectTypeWithNodeIdentifiable, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ShopTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithNodeIdentifiable.type
}
