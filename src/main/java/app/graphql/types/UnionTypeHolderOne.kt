package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class UnionTypeHolderOne {
  public val type: ObjectType
    get() = PlainObjectTypeH.schemaType
}
