/*
 * Exposes the interface type held by InterfaceBareFourth through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderD {
  fun getType(): InterfaceType = InterfaceBareFourth.type
}
