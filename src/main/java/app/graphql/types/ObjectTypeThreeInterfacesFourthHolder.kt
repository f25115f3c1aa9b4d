/*
 * Exposes the schema type of ObjectTypeThreeInterfacesFourth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeThreeInterfacesFourthHolder {
    val objectType: ObjectType
        get() = ObjectTypeThreeInterfacesFourth.schemaType
}
