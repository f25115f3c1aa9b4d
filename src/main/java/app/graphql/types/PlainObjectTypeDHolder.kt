/*
 * Exposes the schema type of PlainObjectTypeD through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PlainObjectTypeDHolder {
    val objectType: ObjectType
        get() = PlainObjectTypeD.schemaType
}
