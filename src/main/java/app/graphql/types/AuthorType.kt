package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class AuthorType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeBareTwentieth.type
}
