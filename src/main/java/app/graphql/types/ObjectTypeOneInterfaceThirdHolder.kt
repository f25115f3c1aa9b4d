/*
 * Exposes the schema type of ObjectTypeOneInterfaceThird through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeOneInterfaceThirdHolder {
    val objectType: ObjectType
        get() = ObjectTypeOneInterfaceThird.schemaType
}
