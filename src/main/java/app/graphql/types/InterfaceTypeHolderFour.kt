/*
 * Exposes the interface type held by InterfaceBareThird through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderFour {
  fun getType(): InterfaceType = InterfaceBareThird.type
}
