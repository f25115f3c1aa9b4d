/*
 * Exposes the schema type of UnionTypeOneMember through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeOneMemberHolder {
    val unionType: UnionType
        get() = UnionTypeOneMember.schemaType
}
