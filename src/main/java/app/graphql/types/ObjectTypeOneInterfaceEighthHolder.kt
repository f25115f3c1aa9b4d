/*
 * Exposes the schema type of ObjectTypeOneInterfaceEighth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceEighthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceEighth.schemaType
}
