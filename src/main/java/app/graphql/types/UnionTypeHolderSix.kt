package app.graphql.types

import com.apollographql.apollo3.api.UnionType

public class UnionTypeHolderSix {
  public val type: UnionType
    get() = UnionOfTwoTypesB.schemaType
}
