/*
 * Exposes the schema type of ObjectTypeNoInterfacesThirteenth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesThirteenthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesThirteenth.schemaType
}
