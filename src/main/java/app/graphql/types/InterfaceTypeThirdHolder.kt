/*
 * Exposes the schema type of InterfaceTypeThird, read again on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

object InterfaceTypeThirdHolder {
    val interfaceType: InterfaceType
        get() = InterfaceTypeThird.schemaType
}
