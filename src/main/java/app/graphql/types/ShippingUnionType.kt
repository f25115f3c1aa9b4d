package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class ShippingUnionType private constructor() {
    val `type`: UnionType
        get() = UnionTypeTwoMembersAlt.schemaType
}
