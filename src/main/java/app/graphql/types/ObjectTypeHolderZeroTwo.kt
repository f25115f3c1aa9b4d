package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZeroTwo private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsBeta.type
}
