/*
 * Exposes the ObjectType held by ObjectTypeWithFourInterfaces, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PriceTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithFourInterfaces.type
}
