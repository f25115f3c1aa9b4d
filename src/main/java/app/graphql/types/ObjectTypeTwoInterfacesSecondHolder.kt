/*
 * Exposes the schema type of ObjectTypeTwoInterfacesSecond through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeTwoInterfacesSecondHolder {
    val objectType: ObjectType
        get() = ObjectTypeTwoInterfacesSecond.schemaType
}
