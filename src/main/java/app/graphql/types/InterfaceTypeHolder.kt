/*
 * Exposes the interface type held by InterfaceTypeHolder54 through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder {
  fun getType(): InterfaceType = InterfaceTypeHolder54.type
}
