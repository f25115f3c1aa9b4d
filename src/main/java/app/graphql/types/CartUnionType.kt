package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class CartUnionType private constructor() {
    val `type`: UnionType
        get() = UnionTypeThreeMembers.schemaType
}
