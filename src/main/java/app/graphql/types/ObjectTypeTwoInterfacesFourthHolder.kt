/*
 * Exposes the schema type of ObjectTypeTwoInterfacesFourth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeTwoInterfacesFourthHolder {
    val objectType: ObjectType
        get() = ObjectTypeTwoInterfacesFourth.schemaType
}
