/*
 * Exposes the schema type of UnionOfFourTypes through a forwarding getter.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionOfFourTypesHolder {
    val unionType: UnionType
        get() = UnionOfFourTypes.schemaType
}
