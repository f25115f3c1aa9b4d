/*
 * Exposes InterfaceTypeHolder4's InterfaceType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeHolder1 {
    val interfaceType: InterfaceType
        get() = InterfaceTypeHolder4.type
}
