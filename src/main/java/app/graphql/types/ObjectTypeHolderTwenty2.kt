package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwenty2 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsEta.type
}
