/*
 * Exposes the interface type held by InterfaceBareSecond through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderThree {
  fun getType(): InterfaceType = InterfaceBareSecond.type
}
