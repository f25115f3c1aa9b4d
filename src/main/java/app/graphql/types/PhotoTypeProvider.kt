/*
 * Exposes the ObjectType held by ObjectTypeBareTwelfth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PhotoTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareTwelfth.type
}
