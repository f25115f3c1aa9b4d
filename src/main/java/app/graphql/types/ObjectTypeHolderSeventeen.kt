package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderSeventeen {
  public val type: ObjectType
    get() = ObjectTypeWithTwoInterfacesD.schemaType
}
