/*
 * Exposes the schema type of InterfaceTypeSixth, read again on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeSixthHolder {
    val interfaceType: InterfaceType
        get() = InterfaceTypeSixth.schemaType
}
