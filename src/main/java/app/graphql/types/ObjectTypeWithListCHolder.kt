/*
 * Exposes the schema type of ObjectTypeWithListC through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeWithListCHolder {
    val objectType: ObjectType
        get() = ObjectTypeWithListC.schemaType
}
