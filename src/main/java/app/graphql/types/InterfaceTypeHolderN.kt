/*
 * Exposes the interface type held by InterfaceBare through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderN {
  fun getType(): InterfaceType = InterfaceBare.type
}
