/*
 * Exposes InterfaceTypeHolder15's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder3 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder15.type
}
