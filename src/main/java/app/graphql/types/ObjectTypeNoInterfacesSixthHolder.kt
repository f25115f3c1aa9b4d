/*
 * Exposes the schema type of ObjectTypeNoInterfacesSixth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesSixthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesSixth.schemaType
}
