/*
 * Exposes UnionTypeHolder12's UnionType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder1 {
    val unionType: UnionType
        get() = UnionTypeHolder12.type
}
