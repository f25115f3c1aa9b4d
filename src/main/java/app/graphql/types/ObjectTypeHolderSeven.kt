package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderSeven {
  public val type: ObjectType
    get() = PlainObjectTypeF.schemaType
}
