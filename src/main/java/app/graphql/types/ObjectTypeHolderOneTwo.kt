package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderOneTwo private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsGamma.type
}
