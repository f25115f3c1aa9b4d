/*
 * Exposes the InterfaceType held by InterfaceBareSixth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object NodeInterfaceTypeProvider {
    val interfaceType: InterfaceType get() = InterfaceBareSixth.type
}
