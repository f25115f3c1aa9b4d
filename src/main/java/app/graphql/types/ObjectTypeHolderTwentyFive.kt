package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwentyFive {
  public val type: ObjectType
    get() = ObjectTypeWithFourInterfacesC.schemaType
}
