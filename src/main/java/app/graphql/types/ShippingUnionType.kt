/*
 * Exposes an Apollo union type by returning UnionTypeTwoMembersAlt.schemaType on each read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class ShippingUnionType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: UnionType
        get() = UnionTypeTwoMembersAlt.schemaType
}
