package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class CategoryType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeBareEighteenth.type
}
