package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyThree2 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsIota.type
}
