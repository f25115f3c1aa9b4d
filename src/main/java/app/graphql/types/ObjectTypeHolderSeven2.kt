package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSeven2 private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsOmicron.type
}
