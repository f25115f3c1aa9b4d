package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderThirteen2 private constructor() {
    fun getType(): ObjectType = ObjectTypeWithTwoInterfacesH.schemaType
}
