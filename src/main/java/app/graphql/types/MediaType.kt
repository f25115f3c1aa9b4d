package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class MediaType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithEntityNinth.type
}
