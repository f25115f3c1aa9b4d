/*
 * Exposes the ObjectType held by ObjectTypeBareEleventh, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object UserTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareEleventh.type
}
