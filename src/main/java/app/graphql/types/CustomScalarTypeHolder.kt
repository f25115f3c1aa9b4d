/*
 * Exposes the custom scalar type held by CustomScalarHolder56 through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object CustomScalarTypeHolder {
  fun getType(): CustomScalarType = CustomScalarHolder56.type
}
