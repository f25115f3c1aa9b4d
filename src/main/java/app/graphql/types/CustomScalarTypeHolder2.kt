package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

public class CustomScalarTypeHolder2 {
  public val type: CustomScalarType
    get() = CustomScalarTypeA.schemaType
}
