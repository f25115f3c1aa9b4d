/*
 * Exposes InterfaceTypeHolder46's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder62 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder46.type
}
