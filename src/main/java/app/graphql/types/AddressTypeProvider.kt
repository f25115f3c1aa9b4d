/*
 * Exposes the ObjectType held by ObjectTypeBareFifteenth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object AddressTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareFifteenth.type
}
