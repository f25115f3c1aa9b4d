/*
 * Exposes UnionTypeHolder44's UnionType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder52 {
    val unionType: UnionType
        get() = UnionTypeHolder44.type
}
