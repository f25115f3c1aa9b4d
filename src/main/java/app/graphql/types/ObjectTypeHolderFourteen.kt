package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderFourteen {
  public val type: ObjectType
    get() = ObjectTypeWithListH.schemaType
}
