package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class LinkType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithEntityEighth.type
}
