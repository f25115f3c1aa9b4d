package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class BrandType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeFourInterfaces.schemaType
}
