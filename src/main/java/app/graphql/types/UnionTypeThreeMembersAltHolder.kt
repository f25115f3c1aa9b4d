/*
 * Exposes the schema type of UnionTypeThreeMembersAlt through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeThreeMembersAltHolder {
    val unionType: UnionType
        get() = UnionTypeThreeMembersAlt.schemaType
}
