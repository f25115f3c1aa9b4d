package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class PostType private constructor() {
  val type: ObjectType
    get() = ObjectTypeNoInterfacesThird.schemaType
}
