/*
 * Exposes the schema type of ObjectTypeFourInterfacesAlt through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeFourInterfacesAltHolder {
    val objectType: ObjectType
        get() = ObjectTypeFourInterfacesAlt.schemaType
}
