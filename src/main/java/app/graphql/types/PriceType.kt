package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class PriceType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithFourMixedInterfaces.type
}
