package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderOne {
  public val type: ObjectType
    get() = ObjectTypeWithListE.schemaType
}
