/*
 * Exposes the schema type of ObjectTypeNoInterfacesEleventh through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesEleventhHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesEleventh.schemaType
}
