package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class RatingType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithEntityEleventh.type
}
