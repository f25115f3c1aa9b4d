package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderEight2 {
  public val type: ObjectType
    get() = PlainObjectTypeG.schemaType
}
