package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderSeven2 private constructor() {
    fun getType(): UnionType = UnionOfTwoTypesC.schemaType
}
