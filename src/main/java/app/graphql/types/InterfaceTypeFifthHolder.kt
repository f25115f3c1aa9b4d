/*
 * Exposes the schema type of InterfaceTypeFifth, read again on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeFifthHolder {
    val interfaceType: InterfaceType
        get() = InterfaceTypeFifth.schemaType
}
