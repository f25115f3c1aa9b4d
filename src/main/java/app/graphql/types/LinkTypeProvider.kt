/*
 * Exposes the ObjectType held by ObjectTypeBareFourteenth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object LinkTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareFourteenth.type
}
