/*
 * Exposes the ObjectType held by ObjectTypeWithEntityFifth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BrandTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithEntityFifth.type
}
