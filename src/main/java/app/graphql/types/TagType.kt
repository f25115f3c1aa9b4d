package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class TagType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeNoInterfaces.schemaType
}
