/*
 * Exposes the interface type held by InterfaceBareFifth through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderQ {
  fun getType(): InterfaceType = InterfaceBareFifth.type
}
