package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwentyFour {
  public val type: ObjectType
    get() = ObjectTypeWithThreeInterfacesB.schemaType
}
