package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class CommentType2 private constructor() {
  val type: ObjectType
    get() = ObjectTypeNoInterfacesAlt.schemaType
}
