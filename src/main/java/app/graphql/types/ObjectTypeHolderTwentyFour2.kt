package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyFour2 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsKappa.type
}
