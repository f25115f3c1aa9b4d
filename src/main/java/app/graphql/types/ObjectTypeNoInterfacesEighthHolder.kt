/*
 * Exposes the schema type of ObjectTypeNoInterfacesEighth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesEighthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesEighth.schemaType
}
