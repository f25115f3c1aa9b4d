package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ImageType private constructor() {
    val `type`: ObjectType
        get() = ObjectTypeWithNodeAndInterface.type
}
