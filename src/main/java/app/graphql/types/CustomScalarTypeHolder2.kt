/*
 * Returns CustomScalarTypeA.schemaType on every read; the one-argument constructor ignores its
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

public class CustomScalarTypeHolder2() {
    constructor(marker: Any?) : this()

  public val type: CustomScalarType
    get() = CustomScalarTypeA.schemaType
}
