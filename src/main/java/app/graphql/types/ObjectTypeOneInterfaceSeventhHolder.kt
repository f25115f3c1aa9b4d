/*
 * Exposes the schema type of ObjectTypeOneInterfaceSeventh through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceSeventhHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceSeventh.schemaType
}
