package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class QuoteType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithEntityTenth.type
}
