/*
 * Exposes UnionTypeHolder19's UnionType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder4 {
    val unionType: UnionType
        get() = UnionTypeHolder19.type
}
