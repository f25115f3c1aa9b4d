package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSixteen2 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsAlpha.type
}
