package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class OrderType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeBareTwentyFirst.type
}
