package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class CommentType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithEntitySeventh.type
}
