/*
 * Exposes the schema type of ObjectTypeNoInterfacesFifth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeNoInterfacesFifthHolder {
    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesFifth.schemaType
}
