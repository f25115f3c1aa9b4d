/*
 * Exposes the schema type of ObjectTypeOneInterfaceFourth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceFourthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceFourth.schemaType
}
