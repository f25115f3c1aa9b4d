/*
 * Exposes the schema type of ObjectTypeTwoInterfacesThird through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeTwoInterfacesThirdHolder {
    val objectType: ObjectType
        get() = ObjectTypeTwoInterfacesThird.schemaType
}
