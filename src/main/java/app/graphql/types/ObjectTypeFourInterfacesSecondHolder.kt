/*
 * Exposes the schema type of ObjectTypeFourInterfacesSecond through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeFourInterfacesSecondHolder {
    val objectType: ObjectType
        get() = ObjectTypeFourInterfacesSecond.schemaType
}
