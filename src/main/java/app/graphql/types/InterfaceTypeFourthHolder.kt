/*
 * Exposes the schema type of InterfaceTypeFourth, read again on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeFourthHolder {
    val interfaceType: InterfaceType
        get() = InterfaceTypeFourth.schemaType
}
