package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class EntityInterfaceType private constructor() {
    val `type`: InterfaceType
        get() = InterfaceTypeBase.schemaType
}
