/*
 * Exposes the schema type of ObjectTypeThreeInterfacesSixth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeThreeInterfacesSixthHolder {
    val objectType: ObjectType
        get() = ObjectTypeThreeInterfacesSixth.schemaType
}
