package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class AuthorType2 private constructor() {
  val type: ObjectType
    get() = ObjectTypeThreeInterfacesAlt.schemaType
}
