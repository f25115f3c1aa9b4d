/*
 * Exposes InterfaceTypeHolder6's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder2 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder6.type
}
