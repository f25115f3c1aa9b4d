/*
 * Exposes UnionTypeHolder5's UnionType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder3 {
    val unionType: UnionType
        get() = UnionTypeHolder5.type
}
