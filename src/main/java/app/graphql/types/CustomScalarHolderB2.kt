/*
 * Exposes a custom scalar type by reading ScalarTypeHolderC2's type on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object CustomScalarHolderB2 {

  val type: CustomScalarType
    get() = ScalarTypeHolderC2.type
}
