/*
 * Exposes the schema type of UnionTypeThreeMembersSecond through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeThreeMembersSecondHolder {
    val unionType: UnionType
        get() = UnionTypeThreeMembersSecond.schemaType
}
