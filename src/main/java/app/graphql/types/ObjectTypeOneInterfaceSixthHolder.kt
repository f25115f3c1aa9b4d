/*
 * Exposes the schema type of ObjectTypeOneInterfaceSixth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceSixthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceSixth.schemaType
}
