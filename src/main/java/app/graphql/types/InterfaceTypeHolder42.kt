/*
 * Exposes InterfaceTypeHolder22's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder42 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder22.type
}
