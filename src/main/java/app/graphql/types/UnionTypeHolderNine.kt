package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderNine private constructor() {
    fun getType(): UnionType = UnionOfThreeTypesB.schemaType
}
