package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwentyTwo {
  public val type: ObjectType
    get() = ObjectTypeWithTwoInterfacesG.schemaType
}
