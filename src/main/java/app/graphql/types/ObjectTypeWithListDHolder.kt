/*
 * Exposes the schema type of ObjectTypeWithListD through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeWithListDHolder {
    val objectType: ObjectType
        get() = ObjectTypeWithListD.schemaType
}
