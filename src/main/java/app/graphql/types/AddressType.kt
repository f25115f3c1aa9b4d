package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class AddressType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeThreeInterfaces.schemaType
}
