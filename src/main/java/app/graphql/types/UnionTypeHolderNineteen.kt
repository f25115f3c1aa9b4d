package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderNineteen private constructor() {
    fun getType(): UnionType = UnionTypeDefsGamma.type
}
