/*
 * Exposes UnionTypeHolder22's UnionType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder2 {
    val unionType: UnionType
        get() = UnionTypeHolder22.type
}
