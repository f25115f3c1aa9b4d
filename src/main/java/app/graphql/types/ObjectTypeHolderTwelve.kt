package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwelve {
  public val type: ObjectType
    get() = PlainObjectTypeJ.schemaType
}
