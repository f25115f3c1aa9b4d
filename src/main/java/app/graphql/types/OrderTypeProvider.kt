/*
 * Exposes the ObjectType held by ObjectTypeWithEntityFourth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object OrderTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithEntityFourth.type
}
