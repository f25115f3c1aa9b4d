package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class UserType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeOneInterface.schemaType
}
