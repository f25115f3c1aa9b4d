package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentySix private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsRho.type
}
