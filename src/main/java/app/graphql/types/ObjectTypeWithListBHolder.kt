/*
 * Exposes the schema type of ObjectTypeWithListB through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeWithListBHolder {
    val objectType: ObjectType
        get() = ObjectTypeWithListB.schemaType
}
