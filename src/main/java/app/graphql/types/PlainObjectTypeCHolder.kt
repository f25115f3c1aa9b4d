/*
 * Exposes the schema type of PlainObjectTypeC through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PlainObjectTypeCHolder {
    val objectType: ObjectType
        get() = PlainObjectTypeC.schemaType
}
