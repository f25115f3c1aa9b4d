/*
 * Exposes the ObjectType held by ObjectTypeBareSeventeenth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ImageTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareSeventeenth.type
}
