package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderThreeTwo private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsMu.type
}
