/*
 * Exposes the schema type of ObjectTypeThreeInterfacesFifth through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeThreeInterfacesFifthHolder {
    val objectType: ObjectType
        get() = ObjectTypeThreeInterfacesFifth.schemaType
}
