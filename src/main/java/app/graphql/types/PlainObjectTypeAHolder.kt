/*
 * Exposes the schema type of PlainObjectTypeA through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PlainObjectTypeAHolder {
    val objectType: ObjectType
        get() = PlainObjectTypeA.schemaType
}
