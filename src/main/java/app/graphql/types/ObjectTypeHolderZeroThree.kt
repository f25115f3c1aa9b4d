package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZeroThree private constructor() {
    fun getType(): ObjectType = ObjectTypeDefsPhi.type
}
