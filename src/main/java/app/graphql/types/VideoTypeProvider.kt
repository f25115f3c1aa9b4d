/*
 * Exposes the ObjectType held by ObjectTypeWithEntityThird, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object VideoTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithEntityThird.type
}
