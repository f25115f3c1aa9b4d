package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class LinkType2 private constructor() {
  val type: ObjectType
    get() = ObjectTypeOneInterfaceSecond.schemaType
}
