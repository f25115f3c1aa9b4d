package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderSix2 {
  public val type: ObjectType
    get() = PlainObjectTypeE.schemaType
}
