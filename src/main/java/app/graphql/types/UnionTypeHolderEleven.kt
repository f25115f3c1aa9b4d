package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderEleven private constructor() {
    fun getType(): UnionType = UnionOfThreeTypesC.schemaType
}
