/*
 * Exposes the ObjectType held by ObjectTypeWithNodeThird, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object SearchResultTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithNodeThird.type
}
