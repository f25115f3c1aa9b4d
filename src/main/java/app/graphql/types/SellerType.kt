package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class SellerType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeTwoInterfaces.schemaType
}
