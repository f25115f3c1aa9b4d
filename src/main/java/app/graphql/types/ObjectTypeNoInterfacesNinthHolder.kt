/*
 * Exposes the schema type of ObjectTypeNoInterfacesNinth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesNinthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesNinth.schemaType
}
