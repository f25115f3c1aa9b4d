package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderFour {
  public val type: ObjectType
    get() = ObjectTypeWithListF.schemaType
}
