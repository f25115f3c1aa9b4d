package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwentyOne {
  public val type: ObjectType
    get() = ObjectTypeWithTwoInterfacesF.schemaType
}
