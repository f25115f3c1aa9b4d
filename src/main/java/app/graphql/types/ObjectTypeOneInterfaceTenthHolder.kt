/*
 * Exposes the schema type of ObjectTypeOneInterfaceTenth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceTenthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceTenth.schemaType
}
