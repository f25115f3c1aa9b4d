/*
 * Exposes InterfaceTypeHolder31's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder5 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder31.type
}
