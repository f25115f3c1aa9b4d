/*
 * Exposes the schema type of ObjectTypeWithListA through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeWithListAHolder {
    val objectType: ObjectType
        get() = ObjectTypeWithListA.schemaType
}
