/*
 * Exposes the schema type of ObjectTypeNoInterfacesTwelfth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesTwelfthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesTwelfth.schemaType
}
