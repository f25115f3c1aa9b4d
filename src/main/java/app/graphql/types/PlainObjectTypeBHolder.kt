/*
 * Exposes the schema type of PlainObjectTypeB through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PlainObjectTypeBHolder {
    val objectType: ObjectType
        get() = PlainObjectTypeB.schemaType
}
