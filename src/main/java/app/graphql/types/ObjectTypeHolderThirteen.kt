package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderThirteen {
  public val type: ObjectType
    get() = ObjectTypeWithListG.schemaType
}
