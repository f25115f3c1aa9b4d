/*
 * Exposes the ObjectType held by ObjectTypeWithIdentifiableAndInterface, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object TagTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithIdentifiableAndInterface.type
}
