package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class VideoType private constructor() {
  val type: ObjectType
    get() = ObjectTypeThreeInterfacesThird.schemaType
}
