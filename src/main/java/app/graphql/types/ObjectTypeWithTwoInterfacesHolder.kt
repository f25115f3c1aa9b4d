/*
 * Exposes the schema type of ObjectTypeWithTwoInterfaces through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeWithTwoInterfacesHolder {
    val objectType: ObjectType
        get() = ObjectTypeWithTwoInterfaces.schemaType
}
