package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

public class InterfaceTypeHolderOne2 {
  public val type: InterfaceType
    get() = PlainInterfaceType.schemaType
}
