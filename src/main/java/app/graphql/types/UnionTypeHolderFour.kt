package app.graphql.types

import com.apollographql.apollo3.api.UnionType

public class UnionTypeHolderFour {
  public val type: UnionType
    get() = UnionOfOneType.schemaType
}
