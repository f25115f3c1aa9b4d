package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ReviewType private constructor() {
  val type: ObjectType
    get() = ObjectTypeTwoInterfacesAlt.schemaType
}
