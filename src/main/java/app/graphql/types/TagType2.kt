package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class TagType2 private constructor() {
  val type: ObjectType
    get() = ObjectTypeNoInterfacesFourth.schemaType
}
