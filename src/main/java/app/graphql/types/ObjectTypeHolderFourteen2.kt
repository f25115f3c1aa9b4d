package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderFourteen2 private constructor() {
    fun getType(): ObjectType = ObjectTypeWithListN.schemaType
}
