/*
 * Exposes the interface type held by InterfaceTypeHolder55 through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderOne {
  fun getType(): InterfaceType = InterfaceTypeHolder55.type
}
