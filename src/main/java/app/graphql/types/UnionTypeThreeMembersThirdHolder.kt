/*
 * Exposes the schema type of UnionTypeThreeMembersThird through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeThreeMembersThirdHolder {
    val unionType: UnionType
        get() = UnionTypeThreeMembersThird.schemaType
}
