package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

public class InterfaceTypeHolderTwo {
  public val type: InterfaceType
    get() = PlainInterfaceTypeB.schemaType
}
