package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyEight private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsTau.type
}
