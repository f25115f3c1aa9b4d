/*
 * Exposes an interface type by reading InterfaceTypeHolderCl's type on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolderBl {

  val type: InterfaceType
    get() = InterfaceTypeHolderCl.type
}
