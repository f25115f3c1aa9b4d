/*
 * Exposes the ObjectType held by ObjectTypeWithEntitySixth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object CategoryTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithEntitySixth.type
}
