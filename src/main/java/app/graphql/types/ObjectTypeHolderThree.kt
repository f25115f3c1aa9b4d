package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderThree {
  public val type: ObjectType
    get() = ObjectTypeWithTwoInterfacesC.schemaType
}
