/*
 * Exposes the schema type of ObjectTypeNoInterfacesTenth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesTenthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesTenth.schemaType
}
