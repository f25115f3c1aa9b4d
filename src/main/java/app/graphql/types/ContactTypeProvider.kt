/*
 * Exposes the ObjectType held by ObjectTypeBareSixteenth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ContactTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareSixteenth.type
}
