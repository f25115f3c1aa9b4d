/*
 * Exposes the ObjectType held by NestedDataAdapter, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object MediaTypeProvider {
    val objectType: ObjectType get() = NestedDataAdapter.type
}
