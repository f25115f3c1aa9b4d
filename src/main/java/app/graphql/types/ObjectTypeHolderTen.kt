package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTen {
  public val type: ObjectType
    get() = ObjectTypeWithFourInterfacesB.schemaType
}
