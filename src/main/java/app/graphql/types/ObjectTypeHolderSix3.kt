package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSix3 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsXi.type
}
