/*
 * Exposes the schema type of ObjectTypeOneInterfaceFifth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceFifthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceFifth.schemaType
}
