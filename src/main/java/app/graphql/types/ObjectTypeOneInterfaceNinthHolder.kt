/*
 * Exposes the schema type of ObjectTypeOneInterfaceNinth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceNinthHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceNinth.schemaType
}
