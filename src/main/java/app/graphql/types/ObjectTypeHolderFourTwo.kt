package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderFourTwo private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsDelta.type
}
