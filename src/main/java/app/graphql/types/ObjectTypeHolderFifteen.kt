package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderFifteen {
  public val type: ObjectType
    get() = ObjectTypeWithListI.schemaType
}
